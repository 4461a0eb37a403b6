/*
 * Creates the active tab's RefundUsersViewModel with the given user session, which the default
 * no-argument factory could not pass.
 */
package app.unlocks.active;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is ignored, so asking this factory for any other view model type
        // yields a RefundUsersViewModel that fails when the caller casts it.
        return (T) new RefundUsersViewModel(this.user);
    }
}
