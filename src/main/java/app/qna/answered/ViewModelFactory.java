/*
 * Builds view models that need the user session. create checks the requested class only for null
 * and always returns a new AnsweredViewModel, so it is only meant for that class.
 */
package app.qna.answered;

import app.core.UserSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public ViewModelFactory(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new AnsweredViewModel(user);
    }
}
