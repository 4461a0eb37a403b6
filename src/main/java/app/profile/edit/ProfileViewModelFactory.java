/*
 * Factory that returns a new ProfileViewModel built on the stored session, whatever model class is
 * asked for. The cast to T is unchecked, so requesting another class fails only where the result
 * is used as that class.
 */
package app.profile.edit;

import app.core.UserSession;

public final class ProfileViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory
{
    public final UserSession user;
    
    public ProfileViewModelFactory(final UserSession user) {
        super();
        // Rejects a null session when the factory is created rather than when a model is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }
    
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(final Class<T> clazz) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "modelClass");
        return (T)new ProfileViewModel(this.user);
    }
}
