/*
 * Without a "session" extra this screen only hands over to auto login; with one, it installs a
 * session-aware fragment factory, then tab clicks go into BlockedViewModel and its selectedTab is
 * observed by TabSelectedHandler, which gets the tab layout, this activity and the session.
 */
package com.mivonia.community.activity.blocked

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import app.base.viewmodel.BaseActivity3
import app.core.UserSession
import app.ui.factory.ProfileFragmentFactory
import app.util.getObjectExtra
import com.google.android.material.tabs.TabLayout
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import p.f.a.g2.blocked.BlockedBackListener
import p.f.a.g2.blocked.BlockedTabListener
import p.f.a.g2.blocked.BlockedViewModel
import p.f.a.g2.blocked.TabSelectedHandler

/**
 * Two tabs: the users this user blocked (0) and the users who blocked this user (1).
 */
class BlockedActivity : BaseActivity3() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val session = intent.getObjectExtra("session") as UserSession?

        if (session == null) {
            // super.onCreate must run even on this early exit, as Android requires it.
            super.onCreate(savedInstanceState)
            val loginIntent = Intent(this, AutoLoginActivity::class.java)
            // CLEAR_TASK works only together with NEW_TASK; it removes this screen from the task.
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
            return
        }

        // Set before super.onCreate, so restored tab fragments are built with the session too.
        supportFragmentManager.fragmentFactory = ProfileFragmentFactory(session)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked)

        // The provider returns the same view model after a configuration change, so selectedTab
        // survives rotation.
        val viewModel = ViewModelProvider(this)[BlockedViewModel::class.java]

        findViewById<ImageButton>(R.id.button_back).setOnClickListener(BlockedBackListener(this))

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.addOnTabSelectedListener(BlockedTabListener(viewModel))
        // The tab state goes through the view model: a tab click sets it, and this observer reacts
        // to each change.
        viewModel.selectedTab.observe(this, TabSelectedHandler(tabLayout, this, session))

        attachSession(session)
    }
}
