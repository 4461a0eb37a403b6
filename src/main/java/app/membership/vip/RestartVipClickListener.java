package app.membership.vip;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.restart.RestartActivity;

import u.b.c.AlertDialog;
import w.u.c.Intrinsics;

/**
 * Closes the dialog, then launches the restart screen with the "NO_VIP_RESTART" tag.
 */
public final class RestartVipClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MembershipFragment fragment;

    public RestartVipClickListener(AlertDialog alertDialog, MembershipFragment membershipFragment) {
        this.dialog = alertDialog;
        this.fragment = membershipFragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $this$apply = this.dialog;
        MembershipFragment this$0 = this.fragment;
        Intrinsics.e($this$apply, "$this_apply");
        Intrinsics.e(this$0, "this$0");
        $this$apply.dismiss();
        // The context is taken from the dialog, which is already dismissed, rather than from the
        // fragment.
        Context context = $this$apply.getContext();
        Intrinsics.d(context, "context");
        RestartActivity.launch(context, this$0.user, "NO_VIP_RESTART");
    }
}
