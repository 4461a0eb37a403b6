package app.main;

import com.mivonia.community.activity.main.MainActivity;

/**
 * The cast sits outside the try, so an argument of another type throws to the caller.
 */
public final class MainErrorCodeTwoHandler implements p.e.a.f.a.i.c {
    public final MainActivity activity;
    public final p.e.a.f.a.a.b_2 model;

    public MainErrorCodeTwoHandler(p.e.a.f.a.a.b_2 manager, MainActivity mainActivity) {
        this.model = manager;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        p.e.a.f.a.a.a info = (p.e.a.f.a.a.a) obj;
        // Failures from o, j or b are swallowed and leave the main screen unchanged.
        try {
            // state 2 and flow type 1 allowed: start that flow with request code 10
            if (info.o() == 2 && info.j(p.e.a.f.a.a.c.c(1)) != null) {
                this.model.b(info, 1, this.activity, 10);
            }
        } catch (Exception e) {
        }
    }
}
