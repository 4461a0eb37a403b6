package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {
    public final MutableLiveData<Void> loginResult = new MutableLiveData<>();

    /**
     * Each instance hands L0 a new LoginUpdateCheck bound to itself.
     */
    public LoginViewModel() {
        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new LoginUpdateCheck(this, null), 3, null);
    }
}
