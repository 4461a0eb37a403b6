package app.register.email;

import androidx.lifecycle.ViewModel;

import app.base.viewmodel.ObservableValue;

/**
 * Holds a single observable loading flag, false until set, for the registration screen's progress
 * state.
 */
public final class LoadingViewModel extends ViewModel {
    public final ObservableValue<Boolean> isLoading = new ObservableValue<>(Boolean.FALSE);
}
