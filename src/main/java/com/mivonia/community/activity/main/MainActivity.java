/*
 * Hosts the main screen for a user whose session arrives in the launch intent, binding a
 * six-button bottom tab bar, a navigation drawer and launch-time dialogs to the session's LiveData
 * and a MainViewModel. onCreate reads the session, builds the view model from the session's own
 * ViewModelStore and installs a fragment factory before super.onCreate, then attaches listeners
 * and observers that each receive this activity. Without a session it starts the auto login
 * activity in a cleared task instead. Companion.launch writes the session, initial tab and action
 * extras that onCreate reads back. Play Core review and update-info requests run after launch,
 * after certain activity results and on resume through the reviewManager field.
 */
package com.mivonia.community.activity.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.mivonia.community.R;
import com.mivonia.community.activity.auto_login.AutoLoginActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;
import app.core.UserSession;
import app.ui.factory.AppFragmentFactory;
import app.ui.factory.HomeFragmentFactory;
import app.main.ActivityRefreshObserver;
import app.main.BarBell1Observer;
import app.main.BarBell3Observer;
import app.main.BarBell4Observer;
import app.main.BarBell5Observer;
import app.main.BarTabSwitcher;
import app.main.StoreNavigationClickListener;
import app.main.CreditsTextObserver;
import app.main.DialogDismissClickListener;
import app.main.DrawerBellAltObserver;
import app.main.DrawerBellObserver;
import app.main.DrawerToggleClickListener;
import app.main.InAppUpdateListener;
import app.main.MainViewModel;
import app.main.MainViewModelFactory;
import app.main.DrawerNavigationClickListener;
import app.main.NewFeatureDialogClickListener;
import app.main.NewFeatureVisibilityObserver;
import app.main.BarReminderBellObserver;
import app.main.ReviewFlowCompleteListener;
import app.main.MainErrorCodeTwoHandler;
import app.main.StoreLinkClickListener;
import app.main.StoreFromDialogClickListener;
import app.main.MainTabClickListener;
import app.main.BarButtonsObserver;
import app.main.MainBellObserver;
import app.main.UserAvatarLoader;
import app.base.viewmodel.BaseActivity2;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.MainNavigation;

/**
 * The 'main' activity, shown to a user with a loaded session.
 * Without a session in the launch intent it hands over to the auto login activity.
 */
public final class MainActivity extends BaseActivity2 {
	
	/**
	 * Single shared instance; the static launch below forwards to it.
	 */
	public static final MainActivity.Companion Companion = new MainActivity.Companion(null);
	/**
	 * These keys must match the literal strings written in Companion.launch ("session",
	 * "initialTab", "fromAction"), so renaming one side breaks the hand-off.
	 */
	private static final String F_SESSION = "session";
	private static final String F_INITIAL_TAB = "initialTab";
	private static final String F_ACTION = "fromAction";
	
	/**
	 * Obtained from the session's ViewModelStore, so its lifetime follows that store rather than
	 * this activity.
	 */
	public MainViewModel viewModel;
	/**
	 * Assigned only on the session path of onCreate; it stays null when the activity hands over to
	 * auto login.
	 */
	public UserSession session;
	public DrawerLayout drawerLayout;
	public ImageView questionsReminder;
	public ImageView genericReminderBell;
	/**
	 * Null until requestReview runs; onResume queries update info only once this is set.
	 */
	public AppUpdateManager reviewManager;
	
	/**
	 * Sets the bottom bar tab icons according to the selected tab.
	 * The home tab shows a search icon while not selected and the session flag is set.
	 */
	public static final void updateTabIcons(MainActivity activity, ImageButton[] buttons, UserSession session) {
		// For the home button the loading flag decides between icons. Tab 0 with loading false
		// gives ic_home, and tab 0 with loading true gives ic_home_empty. Tab 2 with loading true
		// gives ic_search_thin, and tab 2 with loading false gives ic_home_empty.
		Integer homeTab = activity.viewModel.tabLiveData.getValue();
		int homeIcon = R.drawable.ic_home_empty;
		ImageButton homeButton;
		if (homeTab == null || homeTab.intValue() != 0) {
			homeButton = buttons[0];
			// session.loading must already hold a value here because it is unboxed directly.
			if (session.loading.getValue().booleanValue()) {
				homeIcon = R.drawable.ic_search_thin;
			}
		} else {
			homeButton = buttons[0];
			if (!session.loading.getValue().booleanValue()) {
				homeIcon = R.drawable.ic_home;
			}
		}
		homeButton.setImageResource(homeIcon);
		// Button index i is filled when the selected tab equals i, so the array needs at least six
		// entries in tab order.
		Integer visitsTab = activity.viewModel.tabLiveData.getValue();
		buttons[1].setImageResource(visitsTab == null || visitsTab.intValue() != 1 ? R.drawable.ic_human_empty
				: R.drawable.ic_human);
		Integer chatTab = activity.viewModel.tabLiveData.getValue();
		buttons[2].setImageResource(chatTab == null || chatTab.intValue() != 2 ? R.drawable.ic_chat_empty
				: R.drawable.ic_chat);
		Integer kissesTab = activity.viewModel.tabLiveData.getValue();
		buttons[3].setImageResource(kissesTab == null || kissesTab.intValue() != 3 ? R.drawable.ic_kiss_empty
				: R.drawable.ic_kiss);
		Integer favsTab = activity.viewModel.tabLiveData.getValue();
		buttons[4].setImageResource(favsTab == null || favsTab.intValue() != 4 ? R.drawable.ic_star_empty
				: R.drawable.ic_star);
		Integer questionsTab = activity.viewModel.tabLiveData.getValue();
		buttons[5].setImageResource(questionsTab == null || questionsTab.intValue() != 5 ? R.drawable.ic_unlocks_empty
				: R.drawable.ic_unlock);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		final UserSession session = (UserSession) ViewUtils.getSessionExtra(intent, F_SESSION);
		if (session != null) {
			// The view model and fragment factory are set before super.onCreate because the
			// fragment manager can restore fragments during that call and needs the factory
			// already installed.
			MainViewModel vm = new ViewModelProvider(session.getViewModelStore(), new MainViewModelFactory(session)).get(MainViewModel.class);
			this.viewModel = vm;
			getSupportFragmentManager().setFragmentFactory(new HomeFragmentFactory(session, vm));
			super.onCreate(savedInstanceState);
			this.session = session;
			setContentView(R.layout.activity_main);
			// Registered after setContentView so the observer can act on inflated views.
			vm.refreshLiveData.observe(this, new ActivityRefreshObserver(this));
		} else {
			// no session data has been found in the intent
			getSupportFragmentManager().setFragmentFactory(new AppFragmentFactory());
			// A fragment factory is still installed before super.onCreate on this path, for the
			// same restore reason.
			super.onCreate(savedInstanceState);
			Intent autoLogin = new Intent(this, AutoLoginActivity.class);
			// NEW_TASK plus CLEAR_TASK, so this activity's task is cleared and auto login starts
			// fresh.
			autoLogin.setFlags(268468224);
			startActivity(autoLogin);
			// The early return skips all view setup and attachSession.
			return;
		}
		
		View drawerLayout = findViewById(R.id.drawer_layout);
		this.drawerLayout = (DrawerLayout) drawerLayout;
		// Set click listener for the profile button
		View button_profile = findViewById(R.id.profile_button);
		((ImageButton) button_profile).setOnClickListener(new DrawerToggleClickListener(this));
		
		// Preferences are namespaced by session.userId, so each account keeps its own settings;
		// one editor is created here and handed to the new-feature listener.
		final SharedPreferences.Editor editor =
				getSharedPreferences("com.mivonia.community.settings." + session.userId, Context.MODE_PRIVATE).edit();
		// the 'new feature' message and signal can be dismissed
		final ConstraintLayout new_feature = findViewById(R.id.layout_new_feature);
		new_feature.setOnClickListener(new NewFeatureDialogClickListener(session, editor, this));
		session.showNewFeatureEnabled.observe(this, new NewFeatureVisibilityObserver(session, new_feature));
		
		// set listeners for membership and credits button
		((ImageButton) findViewById(R.id.button_buy_credits)).setOnClickListener(new StoreNavigationClickListener(this, session));
		((ImageButton) findViewById(R.id.button_buy_membership)).setOnClickListener(new StoreLinkClickListener(this, session));
		
		// Get tab buttons and reminder alerts from layout
		ImageView[] reminders = new ImageView[6];
		// Reminders and buttons share index order 0 to 5, the same numbering updateTabIcons and
		// MainTabClickListener use for tabs.
		reminders[0] = (ImageView) findViewById(R.id.home_reminder);
		reminders[1] = (ImageView) findViewById(R.id.visits_reminder);
		reminders[2] = (ImageView) findViewById(R.id.chat_reminder);
		reminders[3] = (ImageView) findViewById(R.id.kisses_reminder);
		reminders[4] = (ImageView) findViewById(R.id.favs_reminder);
		reminders[5] = (ImageView) findViewById(R.id.questions_reminder);
		ImageButton[] buttons = new ImageButton[6];
		buttons[0] = findViewById(R.id.button_home);
		buttons[1] = findViewById(R.id.button_visits);
		buttons[2] = findViewById(R.id.button_chat);
		buttons[3] = findViewById(R.id.button_kisses);
		buttons[4] = findViewById(R.id.button_favs);
		buttons[5] = findViewById(R.id.button_questions);
		for (int i = 0; i < buttons.length; i++) {
			// Each listener gets its loop index as the tab number, so button order must match tab
			// numbering.
			buttons[i].setOnClickListener(new MainTabClickListener(this, i));
		}
		
		final ImageView burger_bell = findViewById(R.id.burger_generic_reminder);
		this.genericReminderBell = burger_bell;
		
		// setup bottom bar
		session.showBanner.observe(this, new BarBell1Observer(this, reminders));
		session.hasUnread.observe(this, new MainBellObserver(this, reminders));
		session.isBusy.observe(this, new BarBell3Observer(this, reminders));
		session.canSend.observe(this, new BarBell4Observer(this, reminders));
		session.isPremium.observe(this, new BarReminderBellObserver(session, this, reminders));
		session.isMuted.observe(this, new BarBell5Observer(session, this, reminders));
		// listen to session loading changes
		session.loading.observe(this, new BarButtonsObserver(this, buttons, session));
		// set tab icons when selected tab changes
		this.viewModel.tabLiveData.observe(this, new BarTabSwitcher(this, buttons, session));
		
		// populate user details in drawer
		NavigationView nav_view = (NavigationView) findViewById(R.id.nav_view);
		// Header view 0 holds the drawer's user details and the container for the generated nav
		// buttons.
		final View navHeader = nav_view.getHeaderView(0);
		View layout_nav = navHeader.findViewById(R.id.layout_nav_buttons);
		final LinearLayout layout_nav_buttons = (LinearLayout) layout_nav;
		// add buttons - from top to bottom:
		{
			// The order of addView calls sets the top-to-bottom order of the drawer; the first
			// MainNavigation argument differs for every button.
			final String creditsLabel = getString(R.string.menu_credits);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_credits, (Integer) null, creditsLabel, 0,
							new MainNavigation(4, this, session)));
			final String membershipLabel = getString(R.string.menu_membership);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_membership, (Integer) null, membershipLabel, 0,
							new MainNavigation(5, this, session)));
			// Only the questions row gets a reminder icon; the other rows pass null, so
			// createNavButton removes their reminder view.
			final Integer questionsReminderIcon = R.drawable.ic_notify;
			final String questionsLabel = this.getString(R.string.menu_questions);
			final View questionsView = createNavButton(R.drawable.ic_question_mark, questionsReminderIcon, questionsLabel, 0, new MainNavigation(6, this, session));
			layout_nav_buttons.addView(questionsView);
			final View questionsReminderView = questionsView.findViewById(R.id.nav_reminder);
			// Looked up inside this row's view, since only this row keeps a nav_reminder child.
			this.questionsReminder = (ImageView) questionsReminderView;
			final String blockedLabel = this.getString(R.string.menu_blocked);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_blocked, (Integer) null, blockedLabel, 0,
							new MainNavigation(0, this, session)));
			final String profileLabel = this.getString(R.string.menu_profile);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_human, (Integer) null, profileLabel, 0,
							new MainNavigation(1, this, session)));
			final String settingsLabel = this.getString(R.string.menu_settings);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_settings, (Integer) null, settingsLabel, 0,
							new MainNavigation(2, this, session)));
			final String logoutLabel = this.getString(R.string.menu_logout);
			layout_nav_buttons.addView(
					createNavButton(R.drawable.ic_logout, (Integer) null, logoutLabel, 4,
							new MainNavigation(3, this, session)));
		}
		
		// observe the flags that drive the drawer bells
		session.isSyncing.observe(this, new DrawerBellObserver(this, session));
		// These two flags are the ones updateReminderBell checks.
		session.isReady.observe(this, new DrawerBellAltObserver(this, session));
		// show pseudonym, picture and credits in drawer top section
		View drawer_avatar = navHeader.findViewById(R.id.drawer_user_avatar);
		ShapeableImageView user_avatar = (ShapeableImageView) drawer_avatar;
		// Set synchronously from session.mainIcon before the pictureUrl observer is attached.
		user_avatar.setImageResource(session.mainIcon);
		session.pictureUrl.observe(this, new UserAvatarLoader(user_avatar, session, this));
		View text_credits = navHeader.findViewById(R.id.text_credits);
		TextView user_credits = (TextView) text_credits;
		session.credits.observe(this, new CreditsTextObserver(user_credits, this));
		// show membership
		View userType = navHeader.findViewById(R.id.text_membership);
		TextView userType_text = (TextView) userType;
		// initially, set text according to user 'isMember' flag
		userType_text.setText(getString(session.isMember ? R.string.profile_membership_vip : R.string.profile_membership));
		View drawerUsername = navHeader.findViewById(R.id.text_drawer_username);
		TextView user_pseudonym = (TextView) drawerUsername;
		user_pseudonym.setText(session.pseudonym);
		
		// handle on-launch intents
		if (getIntent().hasExtra(F_ACTION)) {
			// an action for MainActivity to respond to, at launch
			final String action = getIntent().getStringExtra(F_ACTION);
			final AlertDialog dialog;
			final Button button;
			if (Objects.equals(action, "VIP_RESTART")) {
				dialog = new AlertDialog.Builder(this).create();
				Window window2 = dialog.getWindow();
				if (window2 != null) {
					// A transparent background lets the inflated layout draw its own shape.
					window2.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
				}
				
				LayoutInflater inflater = dialog.getLayoutInflater();
				// Inflated without a parent and attached to the dialog through setView.
				View dialogView = inflater.inflate(R.layout.dialog_became_vip, null);
				dialog.setView(dialogView);
				button = dialogView.findViewById(R.id.button_dismiss);
				button.setOnClickListener(new DialogDismissClickListener(dialog));
				dialog.show();
			} else if (Objects.equals(action, "NO_VIP_RESTART")) {
				dialog = new AlertDialog.Builder(this).create();
				Window window2 = dialog.getWindow();
				if (window2 != null) {
					window2.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
				}
				
				LayoutInflater inflater = dialog.getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.dialog_store_redirect, null);
				dialog.setView(dialogView);
				button = dialogView.findViewById(R.id.button_dismiss);
				// Unlike the VIP dialog, this button also receives the activity and session
				// besides the dialog.
				button.setOnClickListener(new StoreFromDialogClickListener(dialog, this, session));
				dialog.show();
			}
		}
		// -1 is the fallback value; e.g. launching with tab 3 calls selectTab(3), while an absent
		// extra selects nothing here.
		if (getIntent().hasExtra(F_INITIAL_TAB)) {
			int initial = getIntent().getIntExtra(F_INITIAL_TAB, -1);
			if (initial != -1) {
				this.viewModel.selectTab(initial);
			}
		}
		
		// The Play Core review flow starts only when the session's showReview flag is set.
		if (session.showReview) {
			// enable the Play Core dialog wrapper activity
			PackageManager pm = getPackageManager();
			ComponentName component = new ComponentName(getPackageName(), "com.google.android.play.core.common" + ".PlayCoreDialogWrapperActivity");
			// The two 1 values are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so the
			// component is enabled without stopping the app.
			pm.setComponentEnabledSetting(component, 1, 1);
			// request the in-app review flow
			final Context applicationContext = this.getApplicationContext();
			// Falls back to the activity when no application context is returned.
			final Context context = applicationContext == null ? this : applicationContext;
			final ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
			Task<ReviewInfo> request = manager.requestReviewFlow();
			final ReviewFlowCompleteListener listener = new ReviewFlowCompleteListener(manager, this);
			final Executor executor = TaskExecutors.MAIN_THREAD;
			// The completion listener runs on the main thread, where UI work can follow.
			request.addOnCompleteListener(executor, listener);
		}
		// Reached only on the session path, after every observer is registered.
		attachSession(session);
	}
	
	public final void requestReview() {
		// Creates an AppUpdateManager and stores it in reviewManager so later onResume calls can
		// query it too; the success result is handled on the main thread.
		final AppUpdateManager manager = this.reviewManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
		Task task = manager.getAppUpdateInfo();
		task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MainErrorCodeTwoHandler(manager, this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Skipped until requestReview has stored a manager.
		AppUpdateManager it = this.reviewManager;
		if (it != null) {
			Task task = it.getAppUpdateInfo();
			task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new InAppUpdateListener(it, this));
		}
		
	}
	
	/**
	 * Animates the burger reminder bell while either drawer flag of the user is set,
	 * otherwise stops its animation and clears it.
	 */
	public final void updateReminderBell() {
		// Objects.equals treats a null LiveData value as false, so only an explicit TRUE in either
		// flag animates the bell.
		if (Objects.equals(this.session.isReady.getValue(), Boolean.TRUE)
				|| Objects.equals(this.session.isSyncing.getValue(), Boolean.TRUE)) {
			this.animateReminder(this.genericReminderBell, R.anim.notify_bounce_up);
		} else {
			ImageView bell = this.genericReminderBell;
			// The running animation is cleared before hiding so the bell does not keep animating
			// while hidden.
			bell.clearAnimation();
			ViewUtils.hide(bell);
		}
	}
	
	public final View createNavButton(int iconResourceId,
	                                  Integer reminderResourceId, String label,
	                                  int iconPadding, final Function0<Unit> onClick) {
		// Inflated with a null parent; the caller adds the returned view to its container.
		View view = getLayoutInflater().inflate(R.layout.layout_navigation_button, null);
		ViewUtils.fadeIn(view);
		ImageView iconView = (ImageView) view.findViewById(R.id.nav_icon);
		iconView.setImageResource(iconResourceId);
		// Zero or negative values leave the layout's own padding untouched.
		if (iconPadding > 0) {
			iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		}
		
		View reminder = view.findViewById(R.id.nav_reminder);
		if (reminderResourceId == null) {
			// After removal, findViewById(R.id.nav_reminder) on this row no longer finds the view.
			ViewUtils.removeFromParent(reminder);
		} else {
			((ImageView) reminder).setImageResource(reminderResourceId);
		}
		
		Button button = (Button) view.findViewById(R.id.nav_button);
		button.setText(label);
		// The caller's onClick runs through this listener instead of being set on the button
		// directly.
		button.setOnClickListener(new DrawerNavigationClickListener(this, onClick));
		return view;
	}
	
	/**
	 * Show bounce animation if reminder is visible.
	 * Otherwise, slide in and show it.
	 *
	 * @param reminder The reminder View.
	 */
	public final void animateReminder(View reminder, int animationId) {
		// 0 is View.VISIBLE. An already shown bell plays the given animation, such as
		// notify_bounce_up from updateReminderBell, while a hidden one slides in and becomes
		// visible.
		if (reminder.getVisibility() == 0) {
			reminder.startAnimation(AnimationUtils.loadAnimation(this, animationId));
		} else {
			reminder.startAnimation(AnimationUtils.loadAnimation(this, R.anim.notify_slide_in));
			ViewUtils.show(reminder);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK, so request code 10 calls requestReview on every result other than OK.
		if (resultCode != -1 && requestCode == 10) {
			this.requestReview();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Moves the whole task to the background instead of finishing, so the activity and its
		// session stay alive.
		this.moveTaskToBack(true);
	}
	
	public static void launch(Context context, UserSession session, Integer openOnTabWithId, String responseAction) {
		// This static entry point always passes withoutAnimation as false.
		Companion.launch(context, session, openOnTabWithId, responseAction, false);
	}
	
	/**
	 * Utility class to hold static functions for creating an instance of MainActivity.
	 */
	public static final class Companion {
		/**
		 * The marker argument is ignored, and null is what the static field passes.
		 */
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}
		
		public static void launch$default(Companion companion, Context context, UserSession session,
		                                  Integer openOnTabWithId, String responseAction,
		                                  boolean withoutAnimation, int mask) {
			// Only bit 0x10 of the mask is read, and when set it forces withoutAnimation to false.
			companion.launch(context, session, openOnTabWithId, responseAction, (mask & 0x10) != 0 ? false : withoutAnimation);
		}
		
		/**
		 * Starts the MainActivity with an already loaded UserSession.
		 *
		 * @param context          the running context to start the activity from.
		 * @param session          the loaded UserSession object.
		 * @param openOnTabWithId  (Optional) the tab to select at launch.
		 * @param responseAction   (Optional) action that will occur when MainActivity launches
		 * @param withoutAnimation whether to start the activity without a transition animation.
		 */
		public final void launch(Context context, UserSession session,
		                         Integer openOnTabWithId, String responseAction, boolean withoutAnimation) {
			Intent mainIntent = new Intent(context, MainActivity.class);
			// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
			mainIntent.setFlags(268468224);
			// When false, the default transition plays.
			if (withoutAnimation) {
				// FLAG_ACTIVITY_NO_ANIMATION
				mainIntent.addFlags(65536);
			}
			
			// Stored through ViewUtils.putExtra and read back by ViewUtils.getSessionExtra in
			// onCreate; if it is missing there, the activity hands over to auto login.
			ViewUtils.putExtra(mainIntent, "session", session);
			// A null tab omits the extra, so onCreate's hasExtra check fails and selects no tab.
			if (openOnTabWithId != null) {
				mainIntent.putExtra("initialTab", openOnTabWithId.intValue());
			}
			
			// A null action omits the extra, so no launch dialog is considered.
			if (responseAction != null) {
				mainIntent.putExtra("fromAction", responseAction);
			}
			
			context.startActivity(mainIntent);
		}
	}
}
