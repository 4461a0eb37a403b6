/*
 * Submits a password change when the settings save button is clicked. It reads the current, new
 * and repeated password values from the activity's SettingsViewModel and hands the API call to the
 * view model's request helper, with ViewModelResetCallback run on success and
 * ClearStateErrorHandler run on failure.
 */
package app.settings.listeners;

import android.view.View;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.api.ApiService;
import app.core.AppServices;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsViewModel viewModel = activity.viewModel;
        // The activity must have assigned its viewModel before any click, or this throws
        // UninitializedPropertyAccessException.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // AppServices.service has to be set up before the first click, or the else branch below
        // throws.
        ApiService apiService = AppServices.service;
        if (apiService != null) {
            // The new password and repeatPassword are passed in the new and the repeat positions.
            viewModel.request(apiService.changePassword(viewModel.user.authKey, viewModel.currentPassword.getValue(), viewModel.newPassword.getValue(), viewModel.repeatPassword.getValue()), viewModel.requestTag, new ViewModelResetCallback(viewModel), new ClearStateErrorHandler(viewModel));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
    }

    public AccountSaveClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
