package app.store.tabs.credits;

import androidx.lifecycle.ViewModel;

import app.base.viewmodel.ObservableValue;
import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the loading flag of the credits tab, false until something sets it.
 */
public final class CreditsViewModel extends ViewModel {
    public final UserSession user;
    public final ObservableValue<Boolean> loading;

    public CreditsViewModel(UserSession user) {
        // A null session throws at construction.
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        // Starts false, so the tab shows no loading until something sets it.
        this.loading = new ObservableValue<>(Boolean.FALSE);
    }
}
