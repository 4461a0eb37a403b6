/*
 * Wires a long form to two state holders. The first is the SettingsViewModel built from the
 * session, which holds the password fields, the loading flags and the membership data. The second
 * is the UserSession itself, whose live values feed the spinners and switches. Edits go out
 * through watchers and listeners, and state comes back through observers, several of which are
 * handed the views they need together with this activity. The static helpers below read the view
 * model through the activity field, so it has to be assigned before any of them run. The four
 * banner switches share one preferences editor for the user's settings file.
 */
package com.mivonia.community.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.mivonia.community.R;
import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import java.util.Arrays;

import app.base.viewmodel.BaseActivity2;
import app.core.DecimalSeparator;
import app.core.MessageTypes;
import app.core.ProfileResult;
import app.core.UserSession;
import app.settings.listeners.AboutAppClickListener;
import app.settings.listeners.AccountSaveClickListener;
import app.settings.listeners.ActiveUnlockCheckListener;
import app.settings.listeners.BackPressClickListener;
import app.settings.listeners.ButtonStateObserver;
import app.settings.listeners.ButtonsStateObserver;
import app.settings.listeners.ChatBannerToggleListener;
import app.settings.listeners.DeactivateProfileClickListener;
import app.settings.listeners.DeleteProfileClickListener;
import app.settings.listeners.EmailFieldUpdater;
import app.settings.listeners.FcmTokenCallback;
import app.settings.listeners.FormFieldObserver;
import app.settings.listeners.KissesBannerToggleListener;
import app.settings.listeners.LanguageChangeHandler;
import app.settings.listeners.LoadingStateObserver;
import app.settings.listeners.LoadingStateObserver2;
import app.settings.listeners.LoadingToggleObserver;
import app.settings.listeners.OpenSubscriptionsClickListener;
import app.settings.listeners.OpenUnlockCheckListener;
import app.settings.listeners.PasswordChangeFailedObserver;
import app.settings.listeners.PasswordChangedObserver;
import app.settings.listeners.PasswordFieldsObserver;
import app.settings.listeners.PasswordFieldsVisibilityCallback;
import app.settings.listeners.PrimaryFieldWatcher;
import app.settings.listeners.SecondaryFieldWatcher;
import app.settings.listeners.SettingsViewModel;
import app.settings.listeners.SwitchCheckObserver;
import app.settings.listeners.SwitchCheckedObserver;
import app.settings.listeners.SwitchStateObserver;
import app.settings.listeners.TerminateMembershipClickListener2;
import app.settings.listeners.TertiaryFieldWatcher;
import app.settings.listeners.ToggleCheckedObserver;
import app.settings.listeners.UserViewModelFactory;
import app.util.ViewUtils;
import kotlin.jvm.internal.Ref;
import unnamed.UnitSpinnerSelected;

/**
 * The settings: password, language, distance unit and number format, push notifications, the
 * in-app banners, the membership and the profile. Every control is wired to its listener in
 * app.settings.listeners; the static update functions are the ones those listeners call back.
 * Without a session in the launch intent it hands over to the auto login activity, as
 * MainActivity does.
 */
public final class SettingsActivity extends BaseActivity2 {
    public static final int NONE = 0x00;

    public SettingsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first even on the redirect path, so the activity is fully created
        // before it finishes.
        super.onCreate(savedInstanceState);
        final UserSession user = ViewUtils.getSessionExtra(getIntent(), "session");
        // Returning right after finish() keeps the rest of onCreate, which dereferences user
        // throughout, from running.
        if (user == null) {
            Intent autoLogin = new Intent(this, AutoLoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            autoLogin.setFlags(268468224);
            startActivity(autoLogin);
            finish();
            return;
        }
        setContentView(R.layout.activity_settings);
        // The factory hands the session to the view model. The public field is how the static
        // helpers and the listeners given only the activity can reach the view model.
        viewModel = new ViewModelProvider(this, new UserViewModelFactory(user)).get(SettingsViewModel.class);

        findViewById(R.id.button_back).setOnClickListener(new BackPressClickListener(this));

        // The settings stay hidden behind loading_settings while the membership state loads; the
        // loading overlay covers them during a request.
        ConstraintLayout loadingSettings = findViewById(R.id.loading_settings);
        ScrollView scrollView = findViewById(R.id.scroll_view);
        ConstraintLayout loading = findViewById(R.id.loading);
        viewModel.isAboEnabled().observe(this, new LoadingToggleObserver(loadingSettings, scrollView));
        viewModel.loading.observe(this, new LoadingStateObserver(this, loading));
        // requestTag is observed twice for loading: here for the overlay, and again below for the
        // change-password button. Both depend on whether a password request is in flight.
        viewModel.requestTag.observe(this, new LoadingStateObserver2(this, loading));

        // Password
        EditText inputCurrentPassword = findViewById(R.id.input_current_password);
        EditText inputNewPassword = findViewById(R.id.input_new_password);
        EditText inputRepeatPassword = findViewById(R.id.input_repeat_password);
        Button buttonChangePassword = findViewById(R.id.button_change_password);
        inputCurrentPassword.addTextChangedListener(new PrimaryFieldWatcher(this));
        inputNewPassword.addTextChangedListener(new SecondaryFieldWatcher(this));
        inputRepeatPassword.addTextChangedListener(new TertiaryFieldWatcher(this));
        // Each of the three password values has its own observer. Each observer is given all three
        // inputs, the activity and the button, so a change in any one field can re-check the whole
        // change-password rule.
        viewModel.currentPassword.observe(this, new PasswordFieldsObserver(
                inputCurrentPassword, inputNewPassword, inputRepeatPassword, this, buttonChangePassword));
        viewModel.newPassword.observe(this, new FormFieldObserver(
                inputNewPassword, inputCurrentPassword, inputRepeatPassword, this, buttonChangePassword));
        viewModel.repeatPassword.observe(this, new EmailFieldUpdater(
                inputRepeatPassword, inputCurrentPassword, inputNewPassword, this, buttonChangePassword));
        // A running password request also affects the button, because updateChangePasswordButton
        // disables it while requestTag is true.
        viewModel.requestTag.observe(this, new PasswordFieldsVisibilityCallback(
                inputCurrentPassword, inputNewPassword, inputRepeatPassword, this, buttonChangePassword));
        viewModel.errorMessage.observe(this, new PasswordChangedObserver(this));
        viewModel.requestError.observe(this, new PasswordChangeFailedObserver(this));
        buttonChangePassword.setOnClickListener(new AccountSaveClickListener(this));

        // Language: the order of R.array.languages is the order LanguageChangeHandler maps
        SpinnerDropdown languageSpinner = findViewById(R.id.spinner_language);
        languageSpinner.setOptions(Arrays.asList(getResources().getStringArray(R.array.languages)));
        String language = user.language.getValue();
        // A null language is turned into an empty string before the index lookup.
        languageSpinner.select(MessageTypes.toLanguageIndex(language != null ? language : ""), false);
        languageSpinner.setOnItemSelectedListener(new LanguageChangeHandler(user, this));

        // Distance unit (0 km, 1 mi) and number format (0 "dc", 1 "cd")
        SpinnerDropdown unitSpinner = findViewById(R.id.spinner_distance_unit);
        unitSpinner.setOptions(Arrays.asList(getString(R.string.kilometers), getString(R.string.miles)));
        // Only the exact value "mi" selects miles. A null value or any other value falls back to
        // kilometers at index 0.
        unitSpinner.select("mi".equals(user.distanceUnit.getValue()) ? 1 : 0, false);
        // The same listener class serves both spinners and is told apart by its first argument: 0
        // here and 1 for the separator spinner.
        unitSpinner.setOnItemSelectedListener(new UnitSpinnerSelected(0, unitSpinner, this, user));
        SpinnerDropdown separatorSpinner = findViewById(R.id.spinner_decimal_separator);
        separatorSpinner.setOptions(Arrays.asList(
                getString(R.string.settings_number_format_dot_comma),
                getString(R.string.settings_number_format_comma_dot)));
        // Only COMMA_DOT selects index 1. A null format or any other value shows the dot-comma
        // option.
        separatorSpinner.select(user.numberFormat.getValue() == DecimalSeparator.COMMA_DOT ? 1 : 0, false);
        separatorSpinner.setOnItemSelectedListener(new UnitSpinnerSelected(1, separatorSpinner, this, user));

        // Push notifications: the switch follows this device's token once the session has one
        SwitchCompat fcmSwitch = findViewById(R.id.switch_notifications);
        user.getFcmToken().observe(this, new FcmTokenCallback(fcmSwitch, this, user));

        // Banners, kept per user as UserSession reads them
        SharedPreferences.Editor editor = getSharedPreferences("com.mivonia.community.settings." + user.userId, 0).edit();
        SwitchCompat chatBannerSwitch = findViewById(R.id.switch_chat_banner);
        user.chatBannerEnabled.observe(this, new SwitchCheckObserver(chatBannerSwitch));
        chatBannerSwitch.setOnCheckedChangeListener(new ChatBannerToggleListener(user, editor));
        SwitchCompat kissesBannerSwitch = findViewById(R.id.switch_kisses_banner);
        user.kissesBannerEnabled.observe(this, new SwitchStateObserver(kissesBannerSwitch));
        kissesBannerSwitch.setOnCheckedChangeListener(new KissesBannerToggleListener(user, editor));
        SwitchCompat openUnlockSwitch = findViewById(R.id.switch_open_unlock);
        user.openUnlock.observe(this, new SwitchCheckedObserver(openUnlockSwitch));
        openUnlockSwitch.setOnCheckedChangeListener(new OpenUnlockCheckListener(user, editor));
        SwitchCompat activeUnlockSwitch = findViewById(R.id.switch_active_unlock);
        user.activeUnlock.observe(this, new ToggleCheckedObserver(activeUnlockSwitch));
        activeUnlockSwitch.setOnCheckedChangeListener(new ActiveUnlockCheckListener(user, editor));

        // Membership
        Button buttonManageSubscription = findViewById(R.id.button_manage_subscription);
        Button buttonTerminateMembership = findViewById(R.id.button_terminate_membership);
        buttonManageSubscription.setOnClickListener(new OpenSubscriptionsClickListener(this));
        buttonTerminateMembership.setOnClickListener(new TerminateMembershipClickListener2(this, user));
        // Both membership buttons are refreshed from two sources, the payment method and
        // auto-renew. updateButtons needs both values, because terminate shows only for a website
        // subscription that renews.
        viewModel.getPaymentMethod().observe(this, new ButtonStateObserver(this, buttonManageSubscription, buttonTerminateMembership));
        viewModel.isAutoUpgrade().observe(this, new ButtonsStateObserver(this, buttonManageSubscription, buttonTerminateMembership));

        // About, profile
        findViewById(R.id.button_about).setOnClickListener(new AboutAppClickListener(new Ref.ObjectRef(), this));
        findViewById(R.id.button_deactivate_profile).setOnClickListener(new DeactivateProfileClickListener(this, user));
        findViewById(R.id.button_delete_profile).setOnClickListener(new DeleteProfileClickListener(this, user));

        attachSession(user);
    }

    /**
     * The change button is enabled when the current password is given, the new one is given and
     * repeated exactly, and no change is under way.
     */
    public static void updateChangePasswordButton(EditText inputCurrentPassword, EditText inputNewPassword,
                                                  EditText inputRepeatPassword, SettingsActivity activity, Button button) {
        String newPassword = inputNewPassword.getText().toString();
        // Example: current "a", new "xyz" and repeat "xyz" is valid. A repeat of "xyZ", or an
        // empty current password, is not. The repeat check uses equals, so case and spaces count.
        boolean valid = inputCurrentPassword.getText().length() > 0
                && newPassword.length() > 0
                && newPassword.equals(inputRepeatPassword.getText().toString());
        // A null requestTag counts as no request running, so only an explicit true blocks the
        // button.
        if (valid && !Boolean.TRUE.equals(activity.viewModel.requestTag.getValue())) {
            ViewUtils.enable(button);
        } else {
            ViewUtils.disable(button);
        }
    }

    /** The name the new-password observer uses for updateChangePasswordButton. */
    public static void updateSaveButton(EditText inputCurrentPassword, EditText inputNewPassword,
                                        EditText inputRepeatPassword, SettingsActivity activity, Button button) {
        // Checks exactly the same rule as updateChangePasswordButton, with the same arguments.
        updateChangePasswordButton(inputCurrentPassword, inputNewPassword, inputRepeatPassword, activity, button);
    }

    /**
     * A Google Play subscription is managed on Play's subscriptions page; a website subscription
     * that still renews can be terminated here. Other payment methods show neither button.
     */
    public static void updateButtons(SettingsActivity activity, Button buttonManageSubscription, Button buttonTerminateMembership) {
        // A null payment method matches neither branch, so both buttons stay hidden until the
        // membership data arrives.
        ProfileResult paymentMethod = activity.viewModel.getPaymentMethod().getValue();
        // A null auto-upgrade value counts as not renewing.
        boolean renews = Boolean.TRUE.equals(activity.viewModel.isAutoUpgrade().getValue());
        if (paymentMethod == ProfileResult.Google) {
            ViewUtils.show(buttonManageSubscription);
        } else {
            ViewUtils.hide(buttonManageSubscription);
        }
        if (paymentMethod == ProfileResult.Website && renews) {
            ViewUtils.show(buttonTerminateMembership);
        } else {
            ViewUtils.hide(buttonTerminateMembership);
        }
    }

    /** The name the auto-upgrade observer uses for updateButtons. */
    public static void updateVipButtons(SettingsActivity activity, Button buttonManageSubscription, Button buttonTerminateMembership) {
        // Applies the same visibility rules as updateButtons.
        updateButtons(activity, buttonManageSubscription, buttonTerminateMembership);
    }

    /** The loading overlay shows while a profile, language or password request runs. */
    public static void onLoadingChanged(SettingsActivity activity, ConstraintLayout loading) {
        SettingsViewModel viewModel = activity.viewModel;
        // Either flag alone shows the overlay. Null counts as false, so the overlay hides only
        // when neither loading nor requestTag is true.
        if (Boolean.TRUE.equals(viewModel.loading.getValue()) || Boolean.TRUE.equals(viewModel.requestTag.getValue())) {
            ViewUtils.show(loading);
        } else {
            ViewUtils.hide(loading);
        }
    }

    /** The name the password-request observer uses for onLoadingChanged. */
    public static void updateLoadingState(SettingsActivity activity, ConstraintLayout loading) {
        // Applies the same rule as onLoadingChanged, so both flag observers agree on the overlay's
        // state.
        onLoadingChanged(activity, loading);
    }
}
