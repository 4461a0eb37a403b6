package app.settings.listeners

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.base.viewmodel.SingleLiveEvent
import app.core.ApiResult
import app.core.AppServices
import app.core.ProfileResult
import app.core.UserSession
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

class SettingsViewModel(@JvmField val user: UserSession) : BaseTracker() {

    val isAboEnabled = ObservableValue(false)
    val isLoading = ObservableValue(false)
    val hasError = ObservableValue(false)
    val navigateEvent  = SingleLiveEvent<Void>()
    val dismissEvent  = SingleLiveEvent<Void>()
    val email = ObservableValue("")
    val password = ObservableValue("")
    val code = ObservableValue("")
    val isVerified = ObservableValue(false)
    var isAutoUpgrade = ObservableValue(false)
    var paymentMethod = ObservableValue<ProfileResult?>(null)

    /** The deactivate, delete and language requests' flag; the listeners call it loading. */
    @JvmField val loading = isLoading

    /**
     * The membership callback's name for the auto-upgrade flag: a terminated membership no longer
     * renews, so clearing it hides the terminate button.
     */
    @JvmField val terminating = isAutoUpgrade

    /** The three password fields: current, new and the new one repeated. */
    @JvmField val currentPassword = ObservableValue("")
    @JvmField val newPassword = ObservableValue("")
    @JvmField val repeatPassword = ObservableValue("")

    /** The same three under the names their text watchers use. */
    @JvmField val primaryText = currentPassword
    @JvmField val secondaryText = newPassword
    @JvmField val tertiaryText = repeatPassword

    /** True while a password change is under way. */
    @JvmField val requestTag = ObservableValue(false)

    /** Posted when the password was changed (errorMessage) or was refused (requestError). */
    @JvmField val errorMessage = SingleLiveEvent<Void>()
    @JvmField val requestError = SingleLiveEvent<Void>()

    /** Starts [call] with [flag] set until it ends, as executeCallWithLoading does. */
    fun request(
        call: Call<ResponseBody>,
        flag: ObservableValue<Boolean>,
        onSuccess: (JSONObject) -> Unit,
        onError: (ApiResult, String) -> Unit
    ) = executeCallWithLoading(call, flag, onSuccess, onError)

    init {
        // Only members fetch the upgrade state; for others every value keeps its default.
        if(user.isMember) {
            executeCallWithLoading(
                AppServices.service.getAutoUpgrade(user.authKey),
                isAboEnabled,
                {
                    // The cast throws if "data" is not a JSON object.
                    val data = it.get("data") as JSONObject

                    if(data.has("isAbo")) {
                        val abo =data.get("isAbo") as String
                        if(abo.isNotBlank()){

                            // A non-blank value not listed here leaves paymentMethod as it was,
                            // which starts as null.
                            when (abo) {
                                "Stripe" -> paymentMethod.value = ProfileResult.Website
                                "Apple" -> paymentMethod.value = ProfileResult.Apple
                                "Novalnet" -> paymentMethod.value = ProfileResult.Website
                                "Google" -> paymentMethod.value = ProfileResult.Google
                            }
                        } else {
                            paymentMethod.value = ProfileResult.None
                        }

                    } else{
                        paymentMethod.value = ProfileResult.None
                    }
                    // Any value other than "Yes", including "yes", gives false.
                    isAutoUpgrade.value = (data.get("isAutoUpgrade") as String) == "Yes"
                },
                null
            )

        }
    }

}
