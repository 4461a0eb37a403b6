/*
 * Handles the reply to an email registration call. A success reply (error 0 or false) turns its
 * data object into a UserSession and opens the main screen. An empty body, an error reply or a
 * transport failure all send the user to login.
 */
package app.register.email

import app.core.UserSession
import com.mivonia.community.activity.login.LoginActivity
import com.mivonia.community.activity.main.MainActivity
import com.mivonia.community.activity.register_email.RegisterEmailActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterEmailCallback(val activity: RegisterEmailActivity) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // An empty or missing body falls back to login.
        val body = response.body()?.string()
        if (body.isNullOrEmpty()) {
            LoginActivity.start(activity, false)
            return
        }
        val json = JSONObject(body)
        // Both an integer 0 and a boolean false count as success. Any other value, such as 1 or
        // true, takes the login branch.
        if (json.get("error") == 0 || json.get("error") == false) {
            val sessionData = json.get("data") as JSONObject
            val session = UserSession(activity.applicationContext, sessionData, null)
            MainActivity.launch(activity, session, null, null)
        } else {
            LoginActivity.start(activity, false)
        }
    }

    /**
     * A failed call gets the same fallback as an error reply.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        LoginActivity.start(activity, false)
    }
}
