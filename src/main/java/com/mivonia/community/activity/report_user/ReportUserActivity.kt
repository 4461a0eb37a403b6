/*
 * Shows a form for reporting another user, with a reason dropdown, an optional free-text field and
 * a send button. launch packs the session, the target's profile id and the target's username into
 * the intent. onCreate redirects to auto-login when the session is missing. Otherwise it gets a
 * ReportUserViewModel through a factory that carries the session. Listeners push the chosen reason
 * and the typed text into the view model, and observers of its LiveData drive the loading overlay
 * and the send button.
 */
package com.mivonia.community.activity.report_user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.core.UserSession
import app.base.viewmodel.BaseActivity2 as BaseViewModelActivity
import app.report.BackClickListener
import app.report.LoadingObserver
import app.report.ReasonSelectedHandler
import app.report.ReportTextWatcher
import app.report.ReportUserViewModel
import app.report.ReportUserViewModelFactory
import app.report.SendButtonVisibilityObserver
import app.report.SendReportClickListener
import app.util.putObjectExtra as putSerializableExtra
import app.util.getObjectExtra as readSerializableExtra
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.mivonia.community.compound.SpinnerDropdown

class ReportUserActivity : BaseViewModelActivity() {
    companion object {
        const val NONE = 0x00

        @JvmStatic
        fun launch(context: Context, session: UserSession, userRdid: String, profileUsername: String) {
            val intent = Intent(context, ReportUserActivity::class.java)
            intent.putSerializableExtra("session", session)
            intent.putExtra("USER_PROFILE_ID", userRdid)
            intent.putExtra("USER_USERNAME", profileUsername)
            context.startActivity(intent)
        }
    }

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

        // The profile id is required, because the cast throws if the extra is absent. The username
        // may be null and is passed on as it is.
        val profileRdid = intent.getStringExtra("USER_PROFILE_ID") as String
        val profileUsername = intent.getStringExtra("USER_USERNAME")

        // ViewModelProvider returns the same view model to this activity across configuration
        // changes, so the reason index and text are read back from it. The factory supplies the
        // session the view model is built with.
        val viewModel = ViewModelProvider(this, ReportUserViewModelFactory(session))[ReportUserViewModel::class.java]

        setContentView(R.layout.activity_report)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Views
        val sendButton = findViewById<Button>(R.id.button_send_report)
        val additionalInfo = findViewById<MultiAutoCompleteTextView>(R.id.reason_additional_info)
        val loading = findViewById<ConstraintLayout>(R.id.loading)
        val dropdown = findViewById<SpinnerDropdown>(R.id.spinner_report_reason)

        val reasons = resources.getStringArray(R.array.report_options).toList()
        dropdown.setOptions(reasons)
        // selectedReasonIndex must already hold a value, or the !! throws. withCallback = false
        // restores the selection without treating it as a user choice.
        dropdown.select(viewModel.selectedReasonIndex.value!!, withCallback = false)
        // The handler is installed after the restoring select, so only later selections update the
        // view model.
        dropdown.onItemSelectedListener = ReasonSelectedHandler(viewModel)

        findViewById<ImageButton>(R.id.button_back)
            .setOnClickListener(BackClickListener(this))

        // report_title takes the username as its format argument, and the send button label reuses
        // the same string.
        findViewById<TextView>(R.id.text_title).text =
            getString(R.string.report_title, profileUsername)

        // Observers
        viewModel.isLoading.observe(this, LoadingObserver(loading))
        // This observer re-evaluates the info field and the send button every time the selected
        // reason index changes.
        viewModel.selectedReasonIndex.observe(this, SendButtonVisibilityObserver(additionalInfo, sendButton))

        // Setup input
        additionalInfo.setText(viewModel.reasonAdditionalInfo.value)
        // The text is restored before the watcher is added, so setText does not echo the restored
        // value back into the view model.
        additionalInfo.addTextChangedListener(ReportTextWatcher(viewModel))

        // Setup send button
        sendButton.text = getString(R.string.report_title, profileUsername)
        // The listener gets the profile id and username read above, and this activity as its
        // context.
        sendButton.setOnClickListener(SendReportClickListener(
            viewModel,
            profileRdid,
            this,
            profileUsername
        ))

        attachSession(session)
    }
}
