/*
 * Checks the registration form when submit is clicked and, if nothing fails, sends either a
 * Facebook or an email registration request. Each check first shows its error view when its value
 * is missing or invalid, then reads that view's visibility into hasError. This means an error view
 * already made visible before the click also blocks submission. Only when no error view is visible
 * does it hide the keyboard and show the loading screen. It then gathers location, device id,
 * locale separators and form values for the request. Results go to a success action; errors go to
 * RegisterErrorToast, built with 0 for Facebook and 1 for email.
 */
package app.register.email

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.core.AppServices
import app.util.ViewUtils
import com.mivonia.community.R
import com.mivonia.community.activity.register_email.RegisterEmailActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import unnamed.RegisterErrorToast

class RegisterSubmitListener(
    val activity: RegisterEmailActivity,
    val genderError: TextView,
    val usernameInput: EditText,
    val usernameError: TextView,
    val isFacebookLogin: Boolean,
    val passwordInput: EditText,
    val passwordError: TextView,
    val emailInput: EditText,
    val emailError: TextView,
    val birthdayError: TextView,
    val checkTerms: CheckBox,
    val termsError: TextView
) : View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        // navigator is sent as the selected gender, so null means no gender was picked.
        if (activity.navigator == null) {
            genderError.visibility = TextView.VISIBLE
        }
        // hasError starts from the view's visibility, not the null check, so a gender error shown
        // earlier still counts.
        var hasError = genderError.visibility == TextView.VISIBLE
        // Whitespace-only text counts as blank and replaces any other message already in the
        // username error view.
        if (usernameInput.text.isNullOrBlank()) {
            usernameError.visibility = TextView.VISIBLE
            usernameError.text = activity.getString(R.string.register_username_input_error)
        }
        if (usernameError.visibility == TextView.VISIBLE) {
            hasError = true
        }
        // Facebook sign-up sends no password, so the password check and its error are skipped
        // entirely for it.
        if (!isFacebookLogin) {
            if (passwordInput.text.isNullOrBlank()) {
                passwordError.visibility = TextView.VISIBLE
                passwordError.text = activity.getString(R.string.register_password_input_error)
            }
            if (passwordError.visibility == TextView.VISIBLE) {
                hasError = true
            }
        }
        val emailText = emailInput.text
        if (emailText.isNullOrBlank()) {
            emailError.visibility = TextView.VISIBLE
            emailError.text = activity.getString(R.string.register_email_input_error)
        } else if (!emailText.contains('@')) {
            emailError.visibility = TextView.VISIBLE
            emailError.text = activity.getString(R.string.register_email_input_error)
        }
        if (emailError.visibility == TextView.VISIBLE) {
            hasError = true
        }
        // pendingAddress is sent as the birthday, so null means none was chosen.
        if (activity.pendingAddress == null) {
            birthdayError.visibility = TextView.VISIBLE
        }
        if (birthdayError.visibility == TextView.VISIBLE) {
            hasError = true
        }
        if (activity.location == null) {
            activity.locationError.visibility = TextView.VISIBLE
        }
        if (activity.locationError.visibility == TextView.VISIBLE) {
            hasError = true
        }
        // The terms error is not folded into hasError; it is tested directly in the condition
        // below.
        if (!checkTerms.isChecked) {
            termsError.visibility = TextView.VISIBLE
        }
        // Every null case above makes its error view visible, which blocks this branch, so the !!
        // reads of location, navigator and pendingAddress below only run with values present.
        if (!(termsError.visibility == TextView.VISIBLE) && !hasError) {
            ViewUtils.hideKeyboard(activity)
            ViewUtils.show(activity.fullLoadingScreen)
            val gpsLocation = activity.location!!
            val selectedGender = activity.navigator!!
            val birthday = activity.pendingAddress!!
            val username = usernameInput.text.toString()
            val password = passwordInput.text.toString()
            // Locale number separators, with fixed fallbacks when the format is not a DecimalFormat
            var thousandSeparator = "."
            var decimalSeparator = ","
            val format = NumberFormat.getInstance()
            // When the format is a DecimalFormat, the locale's own symbols replace the fallbacks:
            // a US locale gives "," grouping and "." decimal, the reverse of the defaults.
            if (format is DecimalFormat) {
                val symbols = (format as DecimalFormat).decimalFormatSymbols
                thousandSeparator = symbols.groupingSeparator.toString()
                decimalSeparator = symbols.decimalSeparator.toString()
            }
            val lat = gpsLocation.latitude
            val lng = gpsLocation.longitude
            val deviceId = ViewUtils.getDeviceId(activity)
            // A missing country or postal code is sent as an empty string, not null.
            val country = activity.countryCode ?: ""
            val postalCode = activity.postalCode ?: ""
            val cityText = activity.cityText.text.toString()
            if (isFacebookLogin) {
                // The token must be in the launching intent; !! throws if the extra is absent.
                val token = activity.intent.getStringExtra("INTENT_FACEBOOK_TOKEN")!!
                // The Facebook request puts the token where the email request puts the password;
                // the other arguments match in order.
                ViewUtils.callApi(
                    activity,
                    AppServices.service.registerFacebook(
                        lat,
                        lng,
                        deviceId,
                        country,
                        postalCode,
                        cityText,
                        true,
                        activity.cityText.text.toString(),
                        username,
                        birthday,
                        token,
                        emailInput.text.toString(),
                        selectedGender,
                        thousandSeparator,
                        decimalSeparator
                    ),
                    SubmitRegistrationAction(activity, token, username, emailInput),
                    RegisterErrorToast(0, activity)
                )
            } else {
                // The success action here gets the username and password rather than a token.
                ViewUtils.callApi(
                    activity,
                    AppServices.service.registerEmail(
                        lat,
                        lng,
                        deviceId,
                        country,
                        postalCode,
                        cityText,
                        true,
                        activity.cityText.text.toString(),
                        username,
                        birthday,
                        password,
                        emailInput.text.toString(),
                        selectedGender,
                        thousandSeparator,
                        decimalSeparator
                    ),
                    PostRegisterResultAction(username, password, activity),
                    RegisterErrorToast(1, activity)
                )
            }
        }
    }
}
