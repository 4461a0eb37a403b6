/*
 * ViewModel that starts an app-update check as soon as it is constructed, in viewModelScope, so
 * the check is cancelled when the ViewModel is cleared; loginResult carries no payload.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {
    public final MutableLiveData<Void> loginResult = new MutableLiveData<>();

    public LoginViewModel() {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoginUpdateCheck(this).checkForAppUpdate(continuation));
    }
}
