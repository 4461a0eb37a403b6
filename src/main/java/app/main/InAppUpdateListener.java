package app.main;

import com.mivonia.community.activity.main.MainActivity;

/**
 * Handles the result of an app update info request and starts a flow only when o() returns 3.
 */
public final class InAppUpdateListener implements p.e.a.f.a.i.c {
    public final p.e.a.f.a.a.b_2 thisApply;
    public final MainActivity activity;

    @Override // p.e.a.f.a.i.c
    public final void onChanged(Object obj) {
        p.e.a.f.a.a.b_2 $this_apply = this.thisApply;
        MainActivity this$0 = this.activity;
        p.e.a.f.a.a.a appUpdateInfo = (p.e.a.f.a.a.a) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any exception thrown while starting the flow is swallowed, so update problems never
        // reach the activity.
        try {
            if (appUpdateInfo.o() == 3) {
                $this_apply.b(appUpdateInfo, 1, this$0, 10);
            }
        } catch (Exception e) {
        }
    }

    public InAppUpdateListener(p.e.a.f.a.a.b_2 updateManager, MainActivity mainActivity) {
        this.thisApply = updateManager;
        this.activity = mainActivity;
    }
}
