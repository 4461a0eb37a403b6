package app.login;

import com.mivonia.community.activity.login.LoginActivity;

/**
 * Unlike the state 2 handlers, b is called without checking j for flow type 1.
 */
public final class LoginErrorCodeThreeHandler implements p.e.a.f.a.i.c {
    public final LoginActivity activity;
    public final p.e.a.f.a.a.b_2 model;

    public LoginErrorCodeThreeHandler(p.e.a.f.a.a.b_2 manager, LoginActivity activity2) {
        this.model = manager;
        this.activity = activity2;
    }

    @Override
    public final void a(Object obj) {
        // The cast is outside the try, so only errors from o or b are swallowed.
        p.e.a.f.a.a.a info = (p.e.a.f.a.a.a) obj;
        try {
            // state 3: resume flow type 1 with request code 10
            if (info.o() == 3) {
                this.model.b(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
