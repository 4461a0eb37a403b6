package app.login

import app.core.UserSession
import com.mivonia.community.activity.login.LoginActivity
import com.mivonia.community.activity.main.MainActivity
import org.json.JSONObject

/**
 * Used as the success callback of the login request; the response must hold a "data" object, or
 * the cast throws before the main screen opens.
 */
class LoginSuccessHandler(private val activity: LoginActivity) : Function1<JSONObject, Unit> {
    override fun invoke(response: JSONObject) {
        // build the user session from the response data
        val user = UserSession(activity.applicationContext, response["data"] as JSONObject, null)
        // launch main activity
        MainActivity.launch(activity, user, null, null)
    }
}
