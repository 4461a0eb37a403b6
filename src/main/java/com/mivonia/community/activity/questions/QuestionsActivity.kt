package com.mivonia.community.activity.questions

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.base.viewmodel.BaseActivity3
import app.core.UserSession
import app.main.MainViewModel
import app.questions.screen.OpenReminderBellObserver
import app.questions.screen.QuestionsBackClickListener
import app.questions.screen.QuestionsViewModel
import app.questions.screen.ReminderBellObserver
import app.questions.screen.TabSelectedListener
import app.questions.screen.TabSelectionObserver
import app.ui.factory.HomeFragmentFactory
import app.util.getObjectExtra
import com.google.android.material.tabs.TabLayout
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity

/**
 * Two tabs: the questions this user received (0) and the ones this user sent (1). The main
 * screen's view model comes along, so the empty lists can send the user back to its first tab.
 */
class QuestionsActivity : BaseActivity3() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras are needed; if either is missing, the screen goes to auto-login instead.
        val session = intent.getObjectExtra("session") as UserSession?
        val mainViewModel = intent.getObjectExtra("mainViewModel") as MainViewModel?

        if (session == null || mainViewModel == null) {
            // super.onCreate must run even on this path, or the platform throws; no layout is set,
            // and the cleared task removes this screen.
            super.onCreate(savedInstanceState)
            val loginIntent = Intent(this, AutoLoginActivity::class.java)
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
            return
        }

        // Set before super.onCreate, so restored tab fragments are built with the session too.
        supportFragmentManager.fragmentFactory = HomeFragmentFactory(session, mainViewModel)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)

        // The selected tab lives in this view model, so it outlives a configuration change.
        val viewModel = ViewModelProvider(this)[QuestionsViewModel::class.java]

        findViewById<ImageButton>(R.id.button_back).setOnClickListener(QuestionsBackClickListener(this))

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.addOnTabSelectedListener(TabSelectedListener(viewModel))
        // The tab observer gets the session and the main view model too, for building the tab
        // content.
        viewModel.selectedTab.observe(this, TabSelectionObserver(tabLayout, this, session, mainViewModel))

        // The received-questions bell follows isReady, the sent-questions bell isSyncing.
        session.isReady.observe(this, OpenReminderBellObserver(findViewById<ImageView>(R.id.reminder_bell_open), viewModel))
        // Both bells take the questions view model along with their image.
        session.isSyncing.observe(this, ReminderBellObserver(findViewById<ImageView>(R.id.reminder_bell_active), viewModel))

        attachSession(session)
    }
}
