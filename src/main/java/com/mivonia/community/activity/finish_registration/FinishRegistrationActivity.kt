/*
 * Shows the screen that closes a registration, using the username, password and email passed in
 * the starting intent. The title is an HTML-formatted string resource with the username inserted,
 * and the email is shown as plain text. The resend button sends clicks to
 * FinishRegistrationClickListener with the view model and credentials. The view model's
 * successEvent, errorEvent and submitEnabled are observed to drive the activity and the resend
 * button.
 */
package com.mivonia.community.activity.finish_registration

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.mivonia.community.R
import app.base.viewmodel.BaseActivity
import p.f.a.g2.finishregistration.*

class FinishRegistrationActivity : BaseActivity() {

    companion object {
        /**
         * Passed as the flags argument of HtmlCompat.fromHtml; 0 is the value of
         * FROM_HTML_MODE_LEGACY.
         */
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_finish_registration)
        // All three extras must be supplied: a missing extra comes back null and the cast to
        // String then throws.
        val username = intent.getStringExtra("USER_USERNAME") as String
        val password = intent.getStringExtra("USER_PASSWORD") as String
        val email = intent.getStringExtra("USER_EMAIL") as String

        findViewById<TextView>(R.id.text_title).apply {
            // The username is formatted into the resource first and the whole result is then
            // parsed as HTML, so markup inside the resource renders.
            text = HtmlCompat.fromHtml(
                    getString(R.string.finish_registration_title, username),
                    DEFAULT_CODE
            )
        }

        findViewById<TextView>(R.id.text_email).apply {
            text = email
        }

        findViewById<ImageButton>(R.id.button_back).apply {
            setOnClickListener(FinishRegistrationBackClickListener(this@FinishRegistrationActivity))
        }

        val btnResend: Button = findViewById(R.id.button_resend_mail)

        // ViewModelProvider hands back the same view model across configuration changes, and each
        // observer is bound to this activity's lifecycle.
        val viewModel = ViewModelProvider(this@FinishRegistrationActivity)
                .get(FinishRegistrationViewModel::class.java).apply {
                    successEvent.observe(this@FinishRegistrationActivity,
                            FinishRegistrationSuccessObserver(this@FinishRegistrationActivity))
                    errorEvent.observe(this@FinishRegistrationActivity,
                            FinishRegistrationErrorObserver(this@FinishRegistrationActivity))
                    submitEnabled.observe(this@FinishRegistrationActivity,
                            ResendButtonVisibilityObserver(btnResend))
                }

        btnResend.setOnClickListener(
                FinishRegistrationClickListener(viewModel, username, password, this@FinishRegistrationActivity)
        )
    }

}
