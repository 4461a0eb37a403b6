/*
 * Handles a failed login by re-enabling the submit button, hiding the loading overlay, then
 * choosing feedback from the result type. For API errors the server message is parsed as JSON, and
 * its "data" value sends the user to finish registration, to an account-issue screen, or to a web
 * page with an info dialog. Any other JSON reveals the forgot-password button and toasts the
 * server's "errortxt" or a generic text. Timeouts and other results get a long toast, and any
 * exception thrown while handling is recorded to Crashlytics rather than propagated.
 */
package app.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ApiResult
import com.google.android.material.textfield.TextInputEditText
import com.mivonia.community.R
import com.mivonia.community.activity.account_issue.AccountIssueActivity
import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity
import com.mivonia.community.activity.login.LoginActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.ViewUtils
import org.json.JSONObject

/**
 * Takes the login screen's views and the entered credentials; as a Function2 it can be passed
 * wherever an (ApiResult, String?) -> Unit callback is expected.
 */
class LoginErrorHandler(private val submitButton: Button,
                        private val loadingLayout: ConstraintLayout,
                        private val activity: LoginActivity,
                        private val username: String,
                        private val password: String,
                        private val usernameField: TextInputEditText,
                        private val passwordField: TextInputEditText,
                        private val forgotPasswordButton: Button) : Function2<ApiResult, String?, Unit> {
  /**
   * The button and overlay are reset before the try block, so the screen becomes usable again even
   * if the later handling throws.
   */
  override fun invoke(result: ApiResult, message: String?) {
    ViewUtils.enableView(submitButton)
    ViewUtils.hideView(loadingLayout)
    try {
      when (result) {
        ApiResult.API_ERROR -> {
          // Stays the generic text unless the fallback branch finds a non-blank "errortxt".
          var errorText: String = activity.getString(R.string.generic_error)
          if (message != null) {
            // A message that is not JSON stays null, and the generic error text is shown for
            // it.
            val jsonObject = try {
              JSONObject(message)
            } catch (e1: Exception) {
              // message is not JSON
              null
            }
            if (jsonObject != null) {
              when {
                // user did not finish registration
                jsonObject.has("data") && jsonObject["data"] == "Registration" -> {
                  val intent = Intent(activity, FinishRegistrationActivity::class.java)
                  intent.putExtra("USER_USERNAME", username)
                  intent.putExtra("USER_PASSWORD", password)
                  // "errortxt" holds the email here and a URL in the Website branch; if the key is
                  // missing, the lookup throws JSONException, which the outer catch records, and
                  // no screen opens.
                  intent.putExtra("USER_EMAIL", jsonObject["errortxt"] as String)
                  activity.startActivity(intent)
                }
                // user is blocked
                jsonObject.has("data") && jsonObject["data"] == "Blocked" -> {
                  // Both inputs are cleared, but the username captured in the constructor is still
                  // passed on as an extra.
                  usernameField.text?.clear()
                  passwordField.text?.clear()
                  val intent = Intent(activity, AccountIssueActivity::class.java)
                  intent.putExtra("USER_USERNAME", username)
                  intent.putExtra("USER_EMAIL", jsonObject["errortxt"] as String)
                  activity.startActivity(intent)
                }
                // user is sent to the website
                jsonObject.has("data") && jsonObject["data"] == "Website" -> {
                  usernameField.text?.clear()
                  passwordField.text?.clear()
                  val websiteUrl = jsonObject["errortxt"] as String
                  // If no app can open the URL, startActivity throws, the outer catch records it,
                  // and the dialog below is never shown.
                  activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)))
                  // construct info dialog with a dismiss button
                  val dialog = AlertDialog.Builder(activity).create()
                  // The transparent window background leaves only the inflated dialog_state_info
                  // layout visible.
                  dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                  val layoutInflater = dialog.layoutInflater
                  val view = layoutInflater.inflate(R.layout.dialog_state_info, null)
                  dialog.setView(view)
                  val dismissButton = view.findViewById<Button>(R.id.button_dismiss)
                  dismissButton.setOnClickListener(LoginDialogDismissClickListener(dialog))
                  dialog.show()
                }
                else -> {
                  // other errors: offer password reset and show the error text
                  if (forgotPasswordButton.visibility == View.GONE) {
                    ViewUtils.showView(forgotPasswordButton)
                  }
                  // Example: {"data":"x","errortxt":"Wrong password"} toasts "Wrong password",
                  // while {"errortxt":"  "} toasts the generic text.
                  if (jsonObject.has("errortxt") && (jsonObject["errortxt"] as String).isNotBlank()) {
                    errorText = jsonObject["errortxt"] as String
                  }
                  Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
                }
              }
            } else {
              // Reached when the message is not valid JSON.
              Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
            }
          } else {
            Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
          }
          ViewUtils.hideView(loadingLayout)
        }
        ApiResult.TIMEOUT -> {
          // Timeouts get their own string and a longer toast than API errors.
          Toast.makeText(activity, activity.getString(R.string.timeout_error), Toast.LENGTH_LONG).show()
        }
        else -> {
          Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_LONG).show()
        }
      }
    } catch (e: Exception) {
      // Exceptions are recorded and not rethrown, so the user sees no toast for them.
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }
}
