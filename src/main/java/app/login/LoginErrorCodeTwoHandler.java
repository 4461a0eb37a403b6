package app.login;

import com.mivonia.community.activity.login.LoginActivity;

public final class LoginErrorCodeTwoHandler implements p.e.a.f.a.i.c {
    public final LoginActivity activity;
    public final p.e.a.f.a.a.b_2 model;

    public LoginErrorCodeTwoHandler(p.e.a.f.a.a.b_2 manager, LoginActivity activity2) {
        this.model = manager;
        this.activity = activity2;
    }

    @Override
    public final void a(Object obj) {
        // The cast sits outside the try, so an argument of another type throws to the caller.
        p.e.a.f.a.a.a info = (p.e.a.f.a.a.a) obj;
        // Failures from o, j or b are swallowed and leave the login screen unchanged.
        try {
            // state 2 and flow type 1 allowed: start that flow with request code 10
            if (info.o() == 2 && info.j(p.e.a.f.a.a.c.c(1)) != null) {
                this.model.b(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
