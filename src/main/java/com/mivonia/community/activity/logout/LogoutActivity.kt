package com.mivonia.community.activity.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.viewmodel.BaseActivity2
import app.core.AppServices
import app.core.UserSession
import app.util.executeCall
import app.util.getObjectExtra
import app.util.putObjectExtra
import com.google.firebase.messaging.FirebaseMessaging
import com.mivonia.community.R
import com.mivonia.community.activity.login.LoginActivity
import p.f.a.g2.logout.LogoutResultObserver

/**
 * Ends the session: the device's FCM token is taken off the account when one can be had, then the
 * stored auth key is dropped and the login screen opens in a cleared task.
 */
class LogoutActivity : BaseActivity2() {
    companion object {
        fun start(context: Context, session: UserSession, noAnimation: Boolean) {
            val intent = Intent(context, LogoutActivity::class.java)
            // Clearing the task ensures no screen with the old session stays on the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            if (noAnimation) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            // onCreate reads this back under the same "session" key.
            intent.putObjectExtra("session", session)
            context.startActivity(intent)
        }
    }

    /**
     * Null when the screen was opened without a session; the logout then only clears what is
     * stored.
     */
    @JvmField var user: UserSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra casts to null instead of throwing, which leaves user null.
        user = intent.getObjectExtra("session") as UserSession?
        setContentView(R.layout.activity_logout)

        // Without a token (no messaging service, or the request fails) the observer completes the
        // logout directly.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(LogoutResultObserver(this))
        } catch (ex: Exception) {
            completeLogout()
        }
    }

    /**
     * Whether removing the token succeeds or fails, the logout goes on.
     */
    fun logoutWithToken(token: String, user: UserSession) {
        executeCall(this, AppServices.service.removeToken(user.authKey, token),
            { completeLogout() }, { _, _ -> completeLogout() })
    }

    fun completeLogout() {
        // apply() writes to disk in the background, but the in-memory preferences lose AUTH_KEY at
        // once, before the login screen starts.
        getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
            .edit().remove("AUTH_KEY").apply()
        // Nulling user right after close means a second completeLogout call never closes the same
        // session twice.
        user?.close()
        user = null

        val loginIntent = Intent(this, LoginActivity::class.java)
        // These are the same flags as in start(), so the login screen becomes the only entry in
        // the new task.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(loginIntent)
        finish()
    }
}
