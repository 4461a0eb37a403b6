/*
 * Handles the server's reply to a token login. A blocked account gets no further action once
 * loading is hidden. A known account starts authenticate with the returned auth key, while an
 * unknown one opens email registration with the token and email. authenticate renews the login,
 * builds a UserSession and opens the main screen on success; it retries on timeout and otherwise
 * clears the saved key and returns to login.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import app.api.CallHost
import app.util.ViewUtils
import com.mivonia.community.activity.login.LoginActivity
import com.mivonia.community.activity.main.MainActivity
import com.mivonia.community.activity.register_email.RegisterEmailActivity
import org.json.JSONObject

class LoginResponseHandler constructor(private val view: View, private val context: Context, private val facebookToken: String, private val network: CallHost):
    (JSONObject) -> Unit {

    override fun invoke(jsonResponse: JSONObject) {
        val respDataJson = jsonResponse.get("data") as JSONObject
        // Loading is hidden first and shown again only on the login path while authenticate runs.
        ViewUtils.hideLoading(view)
        if (!(respDataJson.get("blocked") as Boolean)) {
            if (respDataJson.get("login") as Boolean) {
                val auth = respDataJson.get("auth") as String
                val preferences = context.getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                ViewUtils.showLoading(view)
                authenticate(network, auth, context, editor)
            }
            else {
                val email = respDataJson.get("email") as String
                val intent = Intent(context, RegisterEmailActivity::class.java)
                intent.putExtra("INTENT_ACCOUNT_TYPE", 1)
                intent.putExtra("INTENT_FACEBOOK_TOKEN", facebookToken)
                intent.putExtra("INTENT_FACEBOOK_EMAIL", email)
                context.startActivity(intent)
            }
        }
    }

    companion object {

        fun authenticate(network: CallHost, auth: String, context: Context, editor: SharedPreferences.Editor) {
            network.enqueueWithHandlers(
                AppServices.service.renewAppLogin(auth),
                { response ->
                    val data = response.get("data") as JSONObject
                    // The session is given the application context, so it does not keep the
                    // calling activity.
                    val userSession = UserSession(context.applicationContext, data, auth)
                    MainActivity.launch(context, userSession, null, null)
                },
                { result, _ ->
                    when (result) {
                        ApiResult.TIMEOUT -> {
                            // Retries with the same arguments, with no limit or delay, for as long
                            // as the call keeps timing out.
                            authenticate(network, auth, context, editor)
                        }
                        else -> {
                            // Any other result removes AUTH_KEY from the account preferences
                            // (written asynchronously by apply) before the login screen opens.
                            editor.remove("AUTH_KEY").apply()
                            LoginActivity.start(context, false)
                        }
                    }
                }
            )
        }
    }
}
