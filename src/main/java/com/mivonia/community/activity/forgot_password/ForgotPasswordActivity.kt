/*
 * Builds the password recovery screen around one view model. Each edit of the email field writes
 * the text into the view model's email value. The view model's state comes back through observers
 * that enable the recover button, show the next-steps text and react to the success and error
 * events. The recover click listener is given both the view model and the input field, so the
 * request starts from there. Every observer uses this activity as its lifecycle owner, so it
 * delivers only while the screen is started and is removed when the screen is destroyed.
 */
package com.mivonia.community.activity.forgot_password

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.base.viewmodel.BaseActivity
import com.mivonia.community.R
import p.f.a.g2.forgotpassword.*

/**
 * Asks for the account's email address and sends the password recovery request for it.
 */
class ForgotPasswordActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgot_password)

        findViewById<ImageButton>(R.id.button_back).setOnClickListener(ForgotPasswordBackClickListener(this))

        val emailInput = findViewById<MultiAutoCompleteTextView>(R.id.input_email)
        val recoverButton = findViewById<Button>(R.id.button_recover)
        val nextStepsText = findViewById<TextView>(R.id.text_next_steps)

        val viewModel = ViewModelProvider(this).get(ForgotPasswordViewModel::class.java).apply {
            // Observed before the email, so at the start the empty address leaves the button off.
            recoverEnabled.observe(this@ForgotPasswordActivity, RecoverFormVisibilityObserver(recoverButton, emailInput))
            email.observe(this@ForgotPasswordActivity, RecoverButtonVisibilityObserver(recoverButton))
            nextStepsVisible.observe(this@ForgotPasswordActivity, NextStepsVisibilityObserver(nextStepsText))
            successEvent.observe(this@ForgotPasswordActivity, ForgotPasswordSuccessObserver(this@ForgotPasswordActivity))
            errorEvent.observe(this@ForgotPasswordActivity, ForgotPasswordErrorObserver(this@ForgotPasswordActivity))
        }

        // Every edit, including clearing the field, replaces the view model's email with the whole
        // current text, which the email observer then sees.
        emailInput.doAfterTextChanged { viewModel.email.setValue(it.toString()) }

        recoverButton.setOnClickListener(RecoverClickListener(viewModel, emailInput))
    }
}
