package app.login;

import u.q.MutableLiveData;
import u.q.ViewModel;

public final class LoginViewModel extends ViewModel {
    public final MutableLiveData<Void> loginResult = new MutableLiveData<>();

    /**
     * Each instance hands L0 a new LoginUpdateCheck bound to itself.
     */
    public LoginViewModel() {
        b.b.h.a.L0(u.n.a.m(this), null, 0, new LoginUpdateCheck(this, null), 3, null);
    }
}
