/*
 * Shows a form for reporting an account problem. The username and email from the intent are
 * displayed in text views and also handed to a click listener, together with the contact button
 * and the free-text issue field, which handles the submission. Both extras are required, since the
 * casts to String fail with an exception when either is missing.
 */
package com.mivonia.community.activity.account_issue

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import p.f.a.g2.accountissue.ContactSubmitListener as ContactClickListener
import app.base.viewmodel.BaseActivity2
import com.mivonia.community.R

class AccountIssueActivity : BaseActivity2() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_issue)

        val username = intent.getStringExtra("USER_USERNAME") as String
        val email = intent.getStringExtra("USER_EMAIL") as String

        findViewById<TextView>(R.id.input_username).text = username
        findViewById<TextView>(R.id.input_email).text = email

        findViewById<ImageButton>(R.id.button_back).setOnClickListener { onBackPressed() }

        val issueInput = findViewById<MultiAutoCompleteTextView>(R.id.text_issue_input)
        val buttonContact = findViewById<Button>(R.id.button_contact)

        // The listener gets the button itself and this activity as well as the input and the user
        // details, so it can act on both the button and the screen.
        buttonContact.setOnClickListener(ContactClickListener(buttonContact, issueInput, this, username, email))
    }
}
