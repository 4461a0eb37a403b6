/*
 * On click, closes the dialog it holds and then launches RestartActivity through its companion.
 * The launch gets the dialog's context, the fragment's user session and the string
 * "NO_VIP_RESTART". Dismissing first means the dialog is no longer showing when the restart
 * starts.
 */
package app.membership.vip;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.restart.RestartActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $this$apply.dismiss();
        // The context comes from the dialog and not from the fragment, so the launch does not call
        // the fragment's getContext.
        Context context = $this$apply.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        RestartActivity.Companion.launch(context, this$0.user, "NO_VIP_RESTART");
    }
}
