package app.membership.vip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.mivonia.community.R;

import org.json.JSONObject;

import app.util.ViewUtils;
import p.b.c.a.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the running subscription purchase, or null when there is none. A VIP session or a
 * running subscription hides the packages and shows the already-VIP text; a subscription the
 * session does not know of yet offers a restart that logs in again.
 */
public final class PurchaseDataObserver implements Observer {
    public final ProgressBar loading;
    public final MembershipFragment fragment;
    public final LinearLayout layoutPackages;
    public final TextView alreadyVip;

    public PurchaseDataObserver(ProgressBar loading, MembershipFragment fragment, LinearLayout layoutPackages,
                                TextView alreadyVip) {
        this.loading = loading;
        this.fragment = fragment;
        this.layoutPackages = layoutPackages;
        this.alreadyVip = alreadyVip;
    }

    @Override
    public final void onChanged(Object obj) {
        MembershipFragment this$0 = this.fragment;
        // Any value other than a JSONObject or null makes this cast throw ClassCastException.
        JSONObject purchase = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This branch leaves the loading bar exactly as it is.
        if (purchase == null && !this$0.user.isMember) {
            ViewUtils.hide(this.alreadyVip);
            ViewUtils.show(this.layoutPackages);
            return;
        }
        // Reached when a purchase exists or the session is already a member; loading ends in both
        // cases.
        ViewUtils.hide(this.loading);
        ViewUtils.hide(this.layoutPackages);
        ViewUtils.show(this.alreadyVip);
        // getContext is null once the fragment is detached. The views are still updated, but no
        // dialog is shown.
        Context context = this$0.getContext();
        // Only a subscription the session is not VIP for yet leads to the restart dialog.
        if (purchase == null || this$0.user.isMember || context == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (dialog.getWindow() != null) {
            // Styled only when the dialog has a window; a null window is skipped instead of
            // failing.
            DialogUtils.A(0, dialog.getWindow());
        }
        View root = DialogUtils.D(dialog, R.layout.dialog_info, null);
        ((TextView) root.findViewById(R.id.text_title)).setText(R.string.label_already_vip);
        root.findViewById(R.id.button_dismiss).setOnClickListener(new RestartVipClickListener(dialog, this$0));
        dialog.show();
    }
}
