/*
 * Observer that, on any emission from the verification screen, starts the load-balancing activity
 * with the same intent flags as the login redirects. It then finishes the verification activity.
 */
package p.f.a.g2.verification;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.verify_registration.VerifyRegistrationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver implements Observer {
    public final VerifyRegistrationActivity activity;

    public StatusObserver(VerifyRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        VerifyRegistrationActivity activity = this.activity;
        int defaultValue = VerifyRegistrationActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Context context = activity;
        Intent intent = new Intent(context, LoadBalancingActivity.class);
        intent.setFlags(268468224);
        intent.addFlags(65536);
        context.startActivity(intent);
        // finish runs after startActivity, so the verification screen is removed only once the
        // next screen has been requested.
        activity.finish();
    }
}
