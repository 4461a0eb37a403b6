/*
 * Success callback for the password change. It clears the error message and empties the three
 * password values in SettingsViewModel.
 */
package app.settings.listeners;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelResetCallback extends Lambda implements Function1 {
    public final SettingsViewModel viewModel;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((JSONObject) it, "it");
        // The error is cleared with postValue, which takes effect later, while the password values
        // are set at once with setValue, so this callback must run on the main thread.
        viewModel.errorMessage.postValue(null);
        viewModel.currentPassword.setValue("");
        viewModel.newPassword.setValue("");
        viewModel.repeatPassword.setValue("");
        return Unit.INSTANCE;
    }

    public ViewModelResetCallback(SettingsViewModel settingsViewModel) {
        super(1);
        this.viewModel = settingsViewModel;
    }
}
