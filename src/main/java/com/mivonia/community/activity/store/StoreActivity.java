package com.mivonia.community.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.activity.auto_login.AutoLoginActivity;

import app.base.viewmodel.BaseActivity2;
import app.core.StoreProducts;
import app.core.UserSession;
import app.store.tabs.BackClickListener;
import app.store.tabs.StoreLayoutObserver;
import app.store.tabs.TabChangeListener;
import app.store.tabs.TabSelectionObserver;
import app.store.tabs.TabViewModel;
import app.store.tabs.TabViewModelFactory;
import app.ui.factory.ProfileFragmentFactory;
import app.util.ViewUtils;

/**
 * The store: tab 0 sells credits, tab 1 the VIP membership. Without a session in the launch intent
 * it hands over to the auto login activity, as MainActivity does.
 */
public final class StoreActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;

    public TabViewModel viewModel;
    public ConstraintLayout loadingLayout;

    /**
     * Opens the store for the session on the given tab (0 credits, 1 membership).
     */
    public static final void start(Context context, UserSession session, int initialTab) {
        Intent intent = new Intent(context, StoreActivity.class);
        ViewUtils.putExtra(intent, "session", session);
        // onCreate reads this with a default of 0, so an intent without it opens the credits tab.
        intent.putExtra("initialTab", initialTab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final UserSession session = (UserSession) ViewUtils.getSessionExtra(getIntent(), "session");
        if (session == null) {
            // super.onCreate is required on this path too; an activity that skips it fails with
            // SuperNotCalledException.
            super.onCreate(savedInstanceState);
            Intent autoLogin = new Intent(this, AutoLoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            autoLogin.setFlags(268468224);
            startActivity(autoLogin);
            return;
        }
        // Set before super.onCreate, which restores saved tab fragments through the factory.
        getSupportFragmentManager().setFragmentFactory(new ProfileFragmentFactory(session));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // The factory only runs when no view model exists yet. After recreation the kept tab index
        // wins over the intent's initialTab.
        this.viewModel = new ViewModelProvider(this, new TabViewModelFactory(getIntent().getIntExtra("initialTab", 0)))
                .get(TabViewModel.class);
        this.loadingLayout = findViewById(R.id.loading);
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        TabLayout tabLayout = findViewById(R.id.tabs);
        TextView titleText = findViewById(R.id.text_title);
        tabLayout.addOnTabSelectedListener(new TabChangeListener(this));
        this.viewModel.tabIndex.observe(this, new TabSelectionObserver(tabLayout, titleText, this, session));
        // The loading panel stays up while any product has a purchase pending.
        for (StoreProducts.StoreProduct product : session.billing.skuStates.values()) {
            product.pendingState.observe(this, new StoreLayoutObserver(this, session));
        }
        attachSession(session);
    }

    /**
     * Replaces the tab content with the fragment of the selected tab.
     */
    public final void showTabFragment(Fragment fragment) {
        // The fragment is not added to the back stack, so Back leaves the store instead of
        // returning to the previous tab. commit() throws if the state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.tabs_content, fragment).commit();
    }
}
