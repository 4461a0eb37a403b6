/*
 * Fills a filter screen from a server response: for each supported key present in the JSONObject
 * under "data", it adds a titled section to one of three layouts. The person attributes go to
 * layout_person, and recreation, sport and profession go to layout_job_and_recreation. contactwish
 * goes to layout_preferences. Every section is built by DimensionsController.addFilterSection with
 * a localized title from host, and once all are added DimensionsController.onFilterReady receives
 * the shared counter and host.
 */
package app.community.home

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Implements the function type (Any?) -> Any, so an instance can be passed wherever a plain
 * callback lambda is expected. onApplied is a mutable int shared with the caller and is handed on
 * as is.
 */
class FilterLayoutBinder(private val filterView: View,
                         private val host: DimensionsController,
                         private val onApplied: Ref.IntRef)
    : (Any?) -> Any {

    /**
     * The response must be a JSONObject whose "data" is itself a JSONObject, or the casts throw
     * before any section is added.
     */
    override fun invoke(response: Any?): Any {
        val result = (response as JSONObject).get("data") as JSONObject

        // Each container must exist in filterView and be a LinearLayout, or the cast fails.
        val personLayout = filterView.findViewById<View>(com.mivonia.community.R.id.layout_person) as LinearLayout
        if (result.has("status")) {
            val key = host.getString(com.mivonia.community.R.string.home_filter_status)
            // Of the twelve keys handled here, only status and contactwish pass true as the last
            // argument, and all the others pass false.
            DimensionsController.addFilterSection(host, result, personLayout, "status", key, true)
        }
        if (result.has("figure")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_figure)
            DimensionsController.addFilterSection(host, result, personLayout, "figure", key, false)
        }
        if (result.has("spoken_languages")) {
            val key = host.getString(com.mivonia.community.R.string.user_profile_languages)
            DimensionsController.addFilterSection(host, result, personLayout, "spoken_languages", key, false)
        }
        if (result.has("eye_color")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_eye_color)
            DimensionsController.addFilterSection(host, result, personLayout, "eye_color", key, false)
        }
        if (result.has("hair_color")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_hair_color)
            DimensionsController.addFilterSection(host, result, personLayout, "hair_color", key, false)
        }
        if (result.has("children")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_children)
            DimensionsController.addFilterSection(host, result, personLayout, "children", key, false)
        }
        if (result.has("smoking")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_smoking)
            DimensionsController.addFilterSection(host, result, personLayout, "smoking", key, false)
        }
        if (result.has("ethnic_group")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_ethnic_group)
            DimensionsController.addFilterSection(host, result, personLayout, "ethnic_group", key, false)
        }
        // Sections appear in the order of these checks, not in the order of keys in the response.
        // Keys absent from data get no section.
        val jobLayout = filterView.findViewById<View>(com.mivonia.community.R.id.layout_job_and_recreation) as LinearLayout
        if (result.has("recreation")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_recreation)
            DimensionsController.addFilterSection(host, result, jobLayout, "recreation", key, false)
        }
        if (result.has("sport")) {
            val key = host.getString(com.mivonia.community.R.string.user_profile_sport)
            DimensionsController.addFilterSection(host, result, jobLayout, "sport", key, false)
        }
        if (result.has("profession")) {
            val key = host.getString(com.mivonia.community.R.string.profile_spinner_profession)
            DimensionsController.addFilterSection(host, result, jobLayout, "profession", key, false)
        }
        val rdoLayout = filterView.findViewById<View>(com.mivonia.community.R.id.layout_preferences) as LinearLayout
        if (result.has("contactwish")) {
            val key = host.getString(com.mivonia.community.R.string.user_profile_contact_wish)
            DimensionsController.addFilterSection(host, result, rdoLayout, "contactwish", key, true)
        }

        // Called only after every section has been added, whichever keys were present.
        DimensionsController.onFilterReady(onApplied, host)
        return Unit
    }
}
