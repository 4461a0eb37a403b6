/*
 * Reads the "cc", "cn" and "ww" strings from the response's "data" object and sets them, in that
 * order, as the checkbox group's options. It then toggles the group's expanded state and calls
 * DimensionsController.onFilterReady with the given IntRef. A missing key or a non-string value
 * throws before any options are set.
 */
package app.community.home

import org.json.JSONObject

class CheckboxResultHandler(
    private val fragment: DimensionsController,
    private val callback: kotlin.jvm.internal.Ref.IntRef
) : (JSONObject) -> Unit {
    override fun invoke(obj: JSONObject) {
        val json = obj.get("data") as JSONObject
        (fragment.resultsFromCheckboxGroup).apply {
            setOptions(
                arrayOf(
                    json.get("cc") as String,
                    json.get("cn") as String,
                    json.get("ww") as String
                ).asList()
            )
            toggleExpanded()
            DimensionsController.onFilterReady(callback, fragment)
        }
    }
}
