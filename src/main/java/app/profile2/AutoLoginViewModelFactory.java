/*
 * ViewModel factory that builds a UserViewModel from the stored token for any requested class.
 * Unlike modelClass, the token is stored without a null check.
 */
package app.profile2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final String token;

    public AutoLoginViewModelFactory(String token) {
        this.token = token;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new UserViewModel(this.token);
    }
}
