/*
 * Runs the login screen, with password login, Facebook sign-in, links to registration and password
 * reset, and a language picker stored in shared preferences. Activity results go first to
 * callbackManager, which reports back through onSuccess, onCancel or onError. onSuccess sends the
 * current Facebook token to AppServices.service.loginWithFacebook. onResult slides the login form
 * over the other-logins block by that block's height, which a coroutine reads once layout has run.
 * An AppUpdateManager is kept in signInClient once request 10 returns without RESULT_OK, and it is
 * queried again on every resume.
 */
package com.mivonia.community.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputEditText
import app.core.AppServices
import app.core.LoginResponseHandler
import app.core.MessageTypes
import com.mivonia.community.R
import app.base.viewmodel.BaseActivity2
import com.mivonia.community.compound.SpinnerDropdown
import app.api.ResultListener
import app.login.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.util.ViewUtils

class LoginActivity : BaseActivity2(), ResultListener, FacebookCallback<LoginResult> {

    /**
     * Null until startSignIn runs, so onResume checks it before use.
     */
    var signInClient: com.google.android.play.core.appupdate.AppUpdateManager? = null

    /**
     * Every onActivityResult call is forwarded here, because that is the path by which the
     * Facebook login button's callback, this activity, gets invoked.
     */
    val callbackManager: CallbackManager = CallbackManagerImpl()

    override fun onSuccess(result: LoginResult?) {
        // The result argument is not read; the token comes from the current AccessToken, and a
        // missing or expired token makes this do nothing.
        AccessToken.getCurrentAccessToken()?.takeIf { !it.isExpired }?.apply {
            val loading = findViewById<View>(R.id.loading)
            ViewUtils.fadeIn(loading)
            // Inside apply, token is the AccessToken's token string, and it is sent along with the
            // language from ViewUtils.
            val call = AppServices.service.loginWithFacebook(token, ViewUtils.getLanguage(this@LoginActivity))
            ViewUtils.enqueue(this@LoginActivity, call,
                    LoginResponseHandler(loading, this@LoginActivity, token, this@LoginActivity))
        }
    }

    fun startSignIn() {
        signInClient = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this)
        // TaskExecutors.MAIN_THREAD makes the success handler run on the main thread.
        signInClient!!.getAppUpdateInfo().addOnSuccessListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, LoginErrorCodeTwoHandler(signInClient!!, this))
    }

    /**
     * A cancelled Facebook login is ignored with no message.
     */
    override fun onCancel() {
    }

    override fun onError(error: FacebookException?) {
        Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Stays 0 until the coroutine in onCreate reads a measured height, so an onResult before then
     * slides by zero.
     */
    var otherLoginsHeight = 0f
    lateinit var otherLoginsLayout: ConstraintLayout
    lateinit var loginLayout: LinearLayout

    /**
     * Nothing happens when login_slide_enabled is false. Running animations are cleared first so
     * that quick toggles start from a clean state. For example, with a height of 240f, true fades
     * out the other logins and moves the form to translationY -240 over 350 ms, while false fades
     * them back in and returns the form to 0.
     */
    override fun onResult(b: Boolean) {
        if (resources.getBoolean(R.bool.login_slide_enabled)) {
            otherLoginsLayout.clearAnimation()
            loginLayout.clearAnimation()
            if (b) {
                ViewUtils.fadeOut(otherLoginsLayout) {
                    otherLoginsLayout.visibility = View.INVISIBLE
                }
                loginLayout.animate().translationY(-otherLoginsHeight).setDuration(350).start()
            } else {
                ViewUtils.fadeIn(otherLoginsLayout)
                loginLayout.animate().translationY(0f).setDuration(350).start()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Goes to the Facebook SDK before anything else so it can process its own result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result for request code 10 calls startSignIn again; every other result
        // just passes through.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 10) {
                startSignIn()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this).get(LoginViewModel::class.java).apply {
            loginResult.observe(this@LoginActivity, LoginCompletionObserver(this@LoginActivity))
        }

        val prefs = getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
        setContentView(R.layout.activity_login)

        run {
            otherLoginsLayout = findViewById(R.id.layout_other_logins)
            // Loops on the main thread and yields each pass so that layout can run, stopping at
            // the first height that is not zero.
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                // The height is only known once the layout has been measured
                while (otherLoginsHeight == 0.0f) {
                    otherLoginsHeight = otherLoginsLayout.height.toFloat()
                    yield()
                }
            }
            loginLayout = findViewById(R.id.login_layout)
            // The first child of the content frame is the root of the inflated layout. Its
            // global-layout events feed KeyboardVisibilityListener, which also receives this
            // activity as its ResultListener.
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            val _view = content.getChildAt(0)
            _view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(_view, this))
        }

        findViewById<SpinnerDropdown>(R.id.language_selection_spinner).apply {
            setOptions(this@LoginActivity.resources.getStringArray(R.array.languages).toList())
            val language = prefs.getString("LANGUAGE", "") ?: ""
            // Maps the stored code to a spinner index so the saved language shows as selected.
            val langIndex = MessageTypes.toLanguageIndex(language)
            select(langIndex, true)
            onItemSelectedListener = { index: Int, _: Int ->
                val newLanguage = when (index) {
                    0 -> "de"
                    1 -> "en"
                    2 -> "fr"
                    3 -> "it"
                    4 -> "es"
                    5 -> "pt"
                    else -> "en"
                }

                val oldLanguage = prefs.getString("LANGUAGE", "") ?: ""
                val editor = prefs.edit()
                editor.putString("LANGUAGE", newLanguage)
                editor.apply()

                if (newLanguage != oldLanguage) {
                    // The activity is recreated only when the code changed, so picking the current
                    // language again does not reload the screen.
                    recreate()
                }
            }
        }

        val loading = findViewById<ConstraintLayout>(R.id.loading)

        try {
            // Any unexpired token is logged out, and an exception is sent to Crashlytics rather
            // than breaking onCreate.
            AccessToken.getCurrentAccessToken()?.takeIf { !it.isExpired }?.also {
                LoginManager.getInstance().logOut()
            }
        } catch (ex: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(Exception("Facebook logout failed", ex))
        }

        val facebookLoginButton = findViewById<LoginButton>(R.id.facebook_login)
        facebookLoginButton.setPermissions(listOf("public_profile,email"))
        // This activity receives onSuccess, onCancel and onError through callbackManager.
        facebookLoginButton.registerCallback(callbackManager, this)

        // The custom button's listener gets the Facebook LoginButton and the loading overlay.
        findViewById<ConstraintLayout>(R.id.button_facebook_login)
                .setOnClickListener(FacebookLoginClickListener(this, facebookLoginButton, loading))
        findViewById<Button>(R.id.button_register).setOnClickListener(LoginRegisterClickListener(this))

        val btnForgotPassword = findViewById<Button>(R.id.button_forgot_password)
        btnForgotPassword.setOnClickListener(LoginForgotPasswordClickListener(this))

        val txtUser = findViewById<TextInputEditText>(R.id.input_username)
        val txtPassword = findViewById<TextInputEditText>(R.id.input_password)

        val btnLogin = findViewById<Button>(R.id.button_login)
        btnLogin.setOnClickListener(
                LoginSubmitClickListener(btnLogin, txtUser, txtPassword, loading, this, btnForgotPassword)
        )
    }

    override fun onResume() {
        super.onResume()
        // signInClient is only set after startSignIn, so on an ordinary resume nothing is queried.
        if (signInClient != null) {
            signInClient!!.getAppUpdateInfo().addOnSuccessListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, LoginErrorCodeThreeHandler(signInClient!!, this))
        }
    }

    override fun onBackPressed() {
        // Back sends the task to the background instead of finishing, so the login screen stays as
        // it was.
        moveTaskToBack(true)
    }

    companion object {
        @JvmStatic fun start(context: Context, noAnimation: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets a context that is not an activity start this screen, and CLEAR_TASK
            // removes the activities already in the task so that login becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (noAnimation) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            context.startActivity(intent)
        }
    }

}
