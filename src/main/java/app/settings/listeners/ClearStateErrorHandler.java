/*
 * Error callback for the password change request. It ignores both the result and the message it
 * receives and posts null to the view model's requestError LiveData.
 */
package app.settings.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClearStateErrorHandler extends Lambda implements Function2 {
    public final SettingsViewModel viewModel;

    @Override
    public Object invoke(Object result, Object message) {
        viewModel.requestError.postValue(null);
        return Unit.INSTANCE;
    }

    public ClearStateErrorHandler(SettingsViewModel settingsViewModel) {
        super(2);
        this.viewModel = settingsViewModel;
    }
}
