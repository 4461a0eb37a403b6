/*
 * Builds the SMS check view model with the user session given to the factory, since the model's
 * only constructor needs one.
 */
package app.smscheck.verify;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class SmsCheckViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final UserSession user;

    public SmsCheckViewModelFactory(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked; a SmsCheckViewModel is returned whatever class
        // is asked for.
        return (T) new SmsCheckViewModel(this.user);
    }
}
