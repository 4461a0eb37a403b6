/*
 * Sends the user back when the back control on the finish-registration screen is clicked. The
 * click goes to the held activity's onBackPressed, so any back handling that activity defines runs
 * here too.
 */
package p.f.a.g2.finishregistration;

import android.view.View;

import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishRegistrationBackClickListener implements View.OnClickListener {
    public final /* synthetic */ FinishRegistrationActivity activity;

    public FinishRegistrationBackClickListener(FinishRegistrationActivity finishRegistrationActivity) {
        this.activity = finishRegistrationActivity;
    }

    @Override
    public final void onClick(View view) {
        FinishRegistrationActivity this$0 = this.activity;
        int i = FinishRegistrationActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }
}
