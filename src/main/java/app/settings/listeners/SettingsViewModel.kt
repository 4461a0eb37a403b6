package app.settings.listeners

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.ObservableValue
import app.base.viewmodel.SingleLiveEvent
import app.core.AppServices
import app.core.ProfileResult
import app.core.UserSession
import org.json.JSONObject

class SettingsViewModel(val user: UserSession) : BaseTracker() {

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
