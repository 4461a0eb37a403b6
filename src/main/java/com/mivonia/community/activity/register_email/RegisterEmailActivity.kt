/*
 * Builds an email registration form, wires each field to its own listener, and validates input as
 * the user types. Username and password lengths are checked locally. Usernames that pass that
 * check, and emails containing '@', are then sent to the server after a 250 ms pause. Each new
 * keystroke cancels the previous pending job and request through the shared job and call fields.
 * The location fields and city label can be filled from two paths: the current-location button
 * through onAddress, or a returned activity result in onActivityResult. Whichever path runs last
 * wins. onDestroy ends any live Facebook session.
 */
package com.mivonia.community.activity.register_email

import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.algolia.search.model.search.Point
import com.mivonia.community.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import app.core.AllowedCharsFilter
import app.core.AppServices
import app.core.Gender
import app.core.LocationButtonListener
import app.core.LocationResultCallback
import app.base.viewmodel.BaseActivity2
import app.register.email.BackClickListener
import app.register.email.BirthdayPickerClickListener
import app.register.email.CitySearchClickListener
import app.register.email.GenderBabeClickListener
import app.register.email.GenderDaddyClickListener
import app.register.email.LoadingVisibilityObserver
import app.register.email.LoadingViewModel as RegisterEmailViewModel
import app.register.email.RegisterSubmitListener
import app.register.email.TermsCheckClickListener
import app.register.email.TermsErrorHideListener
import app.util.disable
import app.util.call as enqueueRequest
import app.util.hide
import app.util.languageCode

class RegisterEmailActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    @JvmField
    val debounceDelay = 200L
    /**
     * Assigned early in onCreate. The watchers launch their checks in its viewModelScope, so it
     * must exist before any watcher fires; attaching the watchers later in onCreate keeps that
     * order.
     */
    lateinit var viewModel: RegisterEmailViewModel

    lateinit var fullLoadingScreen: View

    /**
     * Kept as fields rather than locals because onAddress and onActivityResult both write them
     * after onCreate has returned.
     */
    lateinit var cityText: TextView

    lateinit var locationError: TextView
    /**
     * location, countryCode and postalCode stay null until one of the two location paths succeeds.
     * After that, each successful path overwrites them.
     */
    var location: Point? = null
    var countryCode: String? = null
    var postalCode:String? = null
    @JvmField
    var pendingAddress: String? = null
    /**
     * Each job/call pair holds the latest pending check. Cancelling the job stops a check that is
     * still in its 250 ms delay, before any request exists. Cancelling the call stops a request
     * that has already been enqueued.
     */
    var usernameJob: Job? = null
    var usernameCall: retrofit2.Call<okhttp3.ResponseBody>? = null
    var emailJob: Job? = null
    var emailCall: retrofit2.Call<okhttp3.ResponseBody>? = null

    @JvmField
    var navigator: Gender? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register_email)

        viewModel = ViewModelProvider(this)[RegisterEmailViewModel::class.java]

        // Keeps the soft keyboard from opening when the screen first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        findViewById<ImageButton>(R.id.button_back).setOnClickListener(
            BackClickListener(this)
        )

        fullLoadingScreen = findViewById(R.id.fullLoading)

        var facebook = false
        // The flag becomes true only when the extra is present and equals 1. A missing extra, the
        // -1 default, or any other value leaves it false.
        if(intent.hasExtra("INTENT_ACCOUNT_TYPE")) {
            val accountType = intent.getIntExtra("INTENT_ACCOUNT_TYPE", -1)

            facebook = accountType == 1
        }

        // In this mode the password section is hidden, and RegisterSubmitListener also receives
        // the flag further down.
        if(facebook) {
            val passwordLayout = findViewById<View>(R.id.layout_password)

            passwordLayout.hide()
        }

        val genderErrorText = findViewById<TextView>(R.id.text_gender_error)

        val babeButton = findViewById<ImageView>(R.id.button_select_female)
        val babeText = findViewById<TextView>(R.id.text_female)
        val daddyButton = findViewById<ImageView>(R.id.button_select_male)
        val daddyText = findViewById<TextView>(R.id.text_male)

        babeButton.setOnClickListener(
            GenderBabeClickListener(this, genderErrorText, babeButton, daddyButton, babeText, daddyText)
        )

        daddyButton.setOnClickListener(
            GenderDaddyClickListener(this, genderErrorText, babeButton, daddyButton, babeText, daddyText)
        )

        val usernameInput = findViewById<EditText>(R.id.input_username)
        val usernameError = findViewById<TextView>(R.id.text_username_error)
        // Passes a character pattern to AllowedCharsFilter and adds the platform LengthFilter,
        // which stops input beyond 30 characters.
        usernameInput.filters = arrayOf(
            AllowedCharsFilter("[a-zA-Z0-9_:. )äüöß]*"),
            InputFilter.LengthFilter(30)
        )
        usernameInput.addTextChangedListener(UsernameWatcher(usernameError, this))

        val passwordInput = findViewById<EditText>(R.id.input_password)
        val passwordError = findViewById<TextView>(R.id.text_password_error)

        passwordInput.filters = arrayOf(
            InputFilter.LengthFilter(20)
        )

        // The password is checked only locally; no server request is made for it.
        passwordInput.addTextChangedListener(PasswordWatcher(passwordError, this))

        val emailInput = findViewById<EditText>(R.id.input_email)
        val emailError = findViewById<TextView>(R.id.text_email_error)

        // In this mode the email is prefilled and disabled, and no EmailWatcher is attached, so no
        // server email check ever runs.
        if(facebook) {
            emailInput.setText(intent.getStringExtra("INTENT_FACEBOOK_EMAIL") as String)

            emailInput.disable()
        } else {
            emailInput.addTextChangedListener(EmailWatcher(emailError, this))
        }

        val birthdayError = findViewById<TextView>(R.id.text_birthday_error)
        val birthdayText = findViewById<TextView>(R.id.text_birthday)

        val birthdayLayout = findViewById<ConstraintLayout>(R.id.birthday_selection)
        birthdayLayout.setOnClickListener(
            BirthdayPickerClickListener(this, birthdayError, birthdayText)
        )

        val loadingProgressBar = findViewById<ProgressBar>(R.id.loading_location)
        // The same isLoading LiveData is handed to the permission callback and the button listener
        // below, and it drives this progress bar.
        viewModel.isLoading.observe(this, LoadingVisibilityObserver(loadingProgressBar))

        cityText = findViewById(R.id.text_city)
        locationError = findViewById(R.id.text_location_error)

        val citySelection = findViewById<ConstraintLayout>(R.id.city_selection)
        citySelection.setOnClickListener(CitySearchClickListener(this))

        val locationButton = findViewById<ImageButton>(R.id.button_current_location)
        val isLoading = viewModel.isLoading

        // The error is hidden and location is stored before the try block. If reading the
        // remaining address fields throws, the new Point is kept while country, postal code and
        // city keep their earlier values. For example, latitude 48.1374 becomes Point(48.1374f,
        // …), stored at float precision.
        val onAddress: (Address) -> Unit = {
            locationError.visibility = View.GONE

            location = Point(it.latitude.toFloat(), it.longitude.toFloat())

            try {
                countryCode = it.countryCode
                postalCode = it.postalCode

                cityText.text = it.locality
                cityText.setTextColor(resources.getColor(R.color.textInput, null))
            } catch (ignored: Exception) {}
        }

        // Holder shared by the result callback and the click listener, filled once the launcher is registered
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<*>>()
        // registerForActivityResult is called here in onCreate because the Activity Result API
        // requires registration before the activity is started. The callback receives the holder
        // itself, not the launcher, since the launcher does not exist yet when the callback is
        // built.
        launcherRef.element = registerForActivityResult(
            RequestMultiplePermissions(),
            LocationResultCallback(isLoading, launcherRef, onAddress) as ActivityResultCallback<Map<String, Boolean>>
        )

        locationButton.setOnClickListener(
            LocationButtonListener(launcherRef, isLoading, onAddress)
        )

        val termLayout = findViewById<TextView>(R.id.text_terms_error)
        val termCheck = findViewById<CheckBox>(R.id.check_terms)
        termCheck.setOnClickListener(
            TermsErrorHideListener(termLayout)
        )

        val termText = findViewById<TextView>(R.id.text_terms)
        termText.setOnClickListener(
            TermsCheckClickListener(termCheck)
        )

        val privacy = findViewById<TextView>(R.id.text_privacy_policy)
        // LinkMovementMethod makes the links in this text clickable.
        privacy.movementMethod = LinkMovementMethod.getInstance()

        val termsAndConditions = findViewById<TextView>(R.id.text_terms_and_conditions)
        termsAndConditions.movementMethod = LinkMovementMethod.getInstance()

        val button = findViewById<Button>(R.id.button_register)
        // The submit listener receives every input and error view plus the facebook flag. It also
        // receives the activity, whose public fields include the location state.
        button.setOnClickListener(
            RegisterSubmitListener(
                this,
                genderErrorText,
                usernameInput, usernameError,
                facebook,
                passwordInput, passwordError,
                emailInput, emailError,
                birthdayError,
                termCheck, termLayout
            )
        )
    }

    /**
     * A Facebook logout is attempted only when a current token exists and has not expired. Any
     * exception is wrapped and reported to Crashlytics instead of propagating from onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            val profile = com.facebook.AccessToken.getCurrentAccessToken()

            if(profile != null && !profile.isExpired()) {
                com.facebook.login.LoginManager.getInstance().logOut()
            }
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(Exception("Facebook logout failed", e))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results with RESULT_OK and request code 9 are handled; every other result is
        // ignored.
        if(resultCode == RESULT_OK && requestCode == 9) {
            if(data != null) {
                try {
                    val city = data.getStringExtra("city")
                    // The cast throws if the extra is absent, and the catch below swallows that.
                    // All UI and field updates come after these reads, so a result without "point"
                    // leaves the screen and state unchanged.
                    val point = data.getFloatArrayExtra("point") as FloatArray

                    val country = data.getStringExtra("countryCode")
                    val postCode = data.getStringExtra("postalCode")

                    this.locationError.hide()
                    this.cityText.text = city
                    this.cityText.setTextColor(resources.getColor(R.color.textInput, null))

                    // Uses the same argument order as onAddress, where latitude comes first. For
                    // example, an array [48.1f, 11.5f] becomes Point(48.1f, 11.5f). Missing
                    // country or postal extras set those fields to null.
                    this.location = Point(point[0], point[1])
                    this.countryCode = country
                    this.postalCode = postCode
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * Runs inside the job launched by UsernameWatcher. The request is built and enqueued only
     * after the delay, so a job cancelled during the delay never contacts the server.
     */
    private suspend fun checkUsername(text: Editable, usernameError: TextView) {
        delay(250L)

        val call = AppServices.service.validateUsername(
            text.toString(),
            languageCode()
        )

        this.enqueueRequest(
            call,
            {
                // An error is shown when "valid" is missing or false. When it is true, nothing
                // changes, so the error stays hidden as the watcher left it.
                if(!it.has("valid") || it.get("valid") == false) {

                    // text is the live Editable, not a snapshot, so this test sees the field as it
                    // is when the response arrives. If the user cleared the field in the meantime,
                    // the error is hidden instead.
                    if(text.isNotEmpty()) {
                        usernameError.text = it.get("message") as String

                        usernameError.visibility = View.VISIBLE
                    } else {
                        usernameError.visibility = View.GONE
                    }
                }
            },
            { _, _ ->
                if(text.isNotEmpty()) {
                    usernameError.text = getString(R.string.generic_error)

                    usernameError.visibility = View.VISIBLE
                } else {
                    usernameError.visibility = View.GONE
                }
            }
        )

        // Stored after enqueueing so the next keystroke can cancel this request through
        // usernameCall.
        this.usernameCall = call
    }

    /**
     * Mirrors checkUsername for email: a 250 ms delay, then a request whose outcome sets or hides
     * emailError. The call is stored in emailCall for later cancellation.
     */
    private suspend fun checkEmail(text: Editable, emailError: TextView) {
        delay(250L)

        val call = AppServices.service.validateEmail(
            text.toString(),
            languageCode()
        )

        this.enqueueRequest(
            call,
            {
                // A missing "valid" key counts as invalid, as in the username check.
                if(!it.has("valid") || it.get("valid") == false) {
                    if(text.isNotEmpty()) {
                        emailError.text = it.get("message") as String

                        emailError.visibility = View.VISIBLE
                    } else {
                        emailError.visibility = View.GONE
                    }
                }
            },
            { _, _ ->
                if(text.isNotEmpty()) {
                    emailError.text = getString(R.string.generic_error)

                    emailError.visibility = View.VISIBLE
                } else {
                    emailError.visibility = View.GONE
                }
            }
        )

        this.emailCall = call
    }

    private class PasswordWatcher(
        private val passwordError: TextView,
        private val activity: RegisterEmailActivity)
        : TextWatcher {
        /**
         * Blank text, including text made only of spaces, hides the error. Otherwise the length
         * must be 5 to 20: "abcd" (4) shows the length error, and "abcde" (5) hides it.
         */
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null && editable.isNotBlank()) {
                if(editable.length < 5 || editable.length > 20) {
                    passwordError.text = activity.getString(R.string.register_password_length_error)

                    passwordError.visibility = View.VISIBLE
                } else {
                    passwordError.visibility = View.GONE
                }
            } else {
                passwordError.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }
    }

    private class EmailWatcher(private val emailError: TextView, private val activity: RegisterEmailActivity) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A check starts only once the text contains '@'. "abc" just hides the error, while
            // "a@" hides the error and launches a fresh server check.
            if (editable != null && editable.isNotEmpty() && editable.contains('@')) {
                emailError.visibility = View.GONE

                // Cancelling both the previous job and the previous call before launching means a
                // superseded check is stopped at whichever stage it had reached.
                activity.emailJob?.cancel()
                activity.emailCall?.cancel()

                activity.emailJob = activity.viewModel.viewModelScope.launch {
                    activity.checkEmail(editable, emailError)
                }
            } else {
                emailError.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }
    }

    private class UsernameWatcher(private val usernameError: TextView, private val activity: RegisterEmailActivity) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Blank text hides the error. Otherwise the length must be 3 to 30: "ab" (2) shows the
            // length error and sends nothing, while "abc" hides the error and moves on to the
            // server check.
            if(editable != null && !editable.isBlank()) {
                if(editable.length < 3 || editable.length > 30) {
                    usernameError.text = activity.getString(R.string.register_username_length_error)

                    usernameError.visibility = View.VISIBLE
                } else {
                    usernameError.visibility = View.GONE

                    activity.usernameJob?.cancel()
                    activity.usernameCall?.cancel()

                    // The job runs in viewModelScope and is stored in usernameJob, so the next
                    // keystroke in this branch can cancel it.
                    activity.usernameJob = activity.viewModel.viewModelScope.launch {
                        activity.checkUsername(editable, usernameError)
                    }
                }
            } else {
                usernameError.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing more
        }
    }
}
