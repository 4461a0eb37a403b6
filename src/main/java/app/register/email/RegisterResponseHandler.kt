/*
 * Acts as a callback that takes a JSON reply and uses its data object to pick the next screen. A
 * blocked account opens the account issue screen with the username and the typed email. A login
 * flag renews the login with the returned auth token and then opens the main screen with that
 * token in the session. Anything else opens the registration success screen. Blocked is checked
 * first, so it wins when both flags are true.
 */
package app.register.email

import android.content.Intent
import android.widget.EditText
import app.core.AppServices
import app.core.UserSession
import app.util.ViewUtils
import com.mivonia.community.activity.RegisterSuccessActivity
import com.mivonia.community.activity.account_issue.AccountIssueActivity
import com.mivonia.community.activity.main.MainActivity
import com.mivonia.community.activity.register_email.RegisterEmailActivity
import org.json.JSONObject

class RegisterResponseHandler(
    val activity: RegisterEmailActivity,
    val username: String,
    val emailInput: EditText
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val result = (data as JSONObject).get("data") as JSONObject
        // A flag counts only when the key exists and holds a real Boolean true, so a string "true"
        // or a number 1 is treated as false.
        val hasBlocked = result.has("blocked") && result.get("blocked") is Boolean && result.get("blocked") as Boolean
        val hasLogin = result.has("login") && result.get("login") is Boolean && result.get("login") as Boolean
        if (hasBlocked) {
            val intent = Intent(activity, AccountIssueActivity::class.java)
            intent.putExtra("USER_USERNAME", username)
            intent.putExtra("USER_EMAIL", emailInput.text.toString())
            activity.startActivity(intent)
        } else if (hasLogin) {
            val auth = result.get("auth") as String
            ViewUtils.callApi(
                activity,
                AppServices.service.renewAppLogin(auth),
                { response ->
                    val resultObj = response.get("data") as JSONObject
                    MainActivity.launch(activity, UserSession(activity.applicationContext, resultObj, auth), null, null)
                },
                LoginRedirectAction(activity)
            )
        } else {
            RegisterSuccessActivity.start(activity)
        }
    }
}
