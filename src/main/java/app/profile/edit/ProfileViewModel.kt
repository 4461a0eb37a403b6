/*
 * Loads the signed-in user's profile once, at construction, and exposes the result through
 * observable fields. The request uses the session's authKey. On success the "data" object goes
 * into profileData, and either outcome clears isLoading.
 */
package app.profile.edit

import app.core.AppServices
import app.core.UserSession
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.util.safeObserveApi
import org.json.JSONObject

class ProfileViewModel(private val user: UserSession) : BaseTracker() {

    @JvmField
    val isSaving = ObservableValue<Boolean>(false)
    @JvmField
    val hasSaved = ObservableValue<Boolean>(false)
    @JvmField
    val hasFailed = ObservableValue<Boolean>(false)
    @JvmField
    val isLoading = ObservableValue<Boolean>(true)
    @JvmField
    val profileData = ObservableValue<JSONObject?>(null)

    init {
        safeObserveApi(
            AppServices.service.getProfile(user.authKey),
            onSuccess = { result ->
                isLoading.value = false
                val data = result.get("data") as JSONObject
                profileData.value = data
            },
            onError = { _, msg ->
                isLoading.value = false
            }
        )
    }
}
