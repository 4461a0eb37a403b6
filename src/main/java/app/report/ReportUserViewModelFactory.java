/*
 * Builds the report view model around the given user session. modelClass is never checked, so
 * every request gets a ReportUserViewModel cast to the requested type.
 */
package app.report;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;

public final class ReportUserViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ReportUserViewModelFactory(UserSession user) {
        super();
        this.user = user;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ReportUserViewModel(user);
    }
}
