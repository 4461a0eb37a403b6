/*
 * Observer that, on any change of the value it watches, leaves the load-balancing screen for the
 * auto-login screen in a fresh task; the emitted value itself is never read.
 */
package app.loadbalancer;

import android.content.Context;
import android.content.Intent;

import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;

import androidx.lifecycle.Observer;

public final class AutoLoginRedirect implements Observer {
    public final LoadBalancingActivity activity;

    public AutoLoginRedirect(LoadBalancingActivity loadBalancingActivity) {
        this.activity = loadBalancingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Context context = this.activity;
        Intent intent = new Intent(context, AutoLoginActivity.class);
        // new task + clear task, then no animation
        intent.setFlags(268468224);
        // Called after setFlags so the animation flag is added to the task flags rather than
        // replacing them, as a second setFlags would.
        intent.addFlags(65536);
        context.startActivity(intent);
    }
}
