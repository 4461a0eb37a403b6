/*
 * Handles the SMS Retriever broadcast for the SMS check screen. On success it launches the consent
 * intent from the extras through the activity's launcher. On timeout it hides the code step and
 * marks a resend as pending in the activity's view model.
 */
package app.smscheck.verify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.mivonia.community.activity.sms_check.SmsCheckActivity

class SmsReceiver(private val activity: SmsCheckActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // Status codes other than success and timeout are ignored.
            when(status.statusCode){
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // Without a consent intent in the extras, nothing is launched.
                    if (consentIntent != null) {
                        try {
                            activity.smsConsentLauncher.launch(consentIntent, null)
                        } catch (e: java.lang.Exception) {
                            "failed: ${e.localizedMessage}"
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for the SMS timed out
                    activity.viewModel.codeStepShown.value = false
                    activity.viewModel.resendPending.value = true
                }
            }
        }
    }
}
