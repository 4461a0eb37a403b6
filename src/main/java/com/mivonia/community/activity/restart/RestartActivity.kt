/*
 * Re-establishes a logged-in session on a fresh task. onCreate requests the Firebase messaging
 * token and hands its completion to RestartResultObserver. checkUserStatus registers a token with
 * the server and then calls retryLogin, which closes the current session object and renews the
 * login by auth key. On success MainActivity opens with a new session and any FROM_ACTION from
 * launch. The user field is set in onCreate after the session check, and every other method here
 * reads it.
 */
package com.mivonia.community.activity.restart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.ApiResult
import app.core.AppServices
import app.core.UserSession
import app.base.viewmodel.BaseActivity2
import app.restart.ui.RestartResultObserver
import app.util.executeCall as callApi
import app.util.putObjectExtra as putSerializableExtra
import app.util.getObjectExtra as readSerializableExtra
import com.google.firebase.messaging.FirebaseMessaging
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.mivonia.community.activity.main.MainActivity
import org.json.JSONObject

class RestartActivity : BaseActivity2() {
    companion object {
        const val NONE = 0x00

        fun launch(context: Context, session: UserSession, fromAction: String?) {
            val intent = Intent(context, RestartActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putSerializableExtra("session", session)
            if (fromAction != null) intent.putExtra("FROM_ACTION", fromAction)
            context.startActivity(intent)
        }
    }

    fun retryLogin() {
        // The current session object is closed first, and its auth key is then used to request a
        // renewed login.
        user.close()
        loadMainSession(user.authKey)
    }

    /**
     * Assigned only in onCreate once a session exists. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: UserSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val session = intent.readSerializableExtra("session") as UserSession?

        if (session == null) {
            val loginIntent = Intent(this, AutoLoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
            return
        }

        user = session
        setContentView(R.layout.activity_logout)

        try {
            // If getting the messaging instance or its token throws, token registration is skipped
            // and the flow goes straight to login renewal.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(RestartResultObserver(this))
        } catch (ex: Exception) {
            retryLogin()
        }
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true)
    }

    fun loadMainSession(authKey: String) {
        // On success, a new UserSession is built from the response's "data" object and the same
        // auth key. A timeout repeats the same call.
        callApi(this, AppServices.service.renewAppLogin(authKey),
            {
                val applicationContext = this.applicationContext
                val session = UserSession(applicationContext, it["data"] as JSONObject, authKey)
                // This is read from this activity's intent, so it is null when launch received no
                // fromAction.
                val fromAction = intent.getStringExtra("FROM_ACTION")
                MainActivity.launch(this, session, null, fromAction)
            }, { callKind, _ ->
                if (callKind == ApiResult.TIMEOUT) loadMainSession(authKey)
                // Any other error sends the user back through the login screen
                else {
                    val loginIntent = Intent(this, AutoLoginActivity::class.java)
                    loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(loginIntent)
                }
            })
    }

    fun checkUserStatus(token: String) {
        // Success and non-timeout failures both continue to retryLogin, so a failed registration
        // does not block renewal. Only a timeout resends the registration.
        callApi(this, AppServices.service.registerToken(user.authKey, token, "ANDROID", 3),
            { retryLogin() }, { callKind, _ ->
                if (callKind == ApiResult.TIMEOUT) checkUserStatus(token)
                else retryLogin()
            })
    }
}
