/*
 * Shows an info dialog when clicked. It builds an AlertDialog in the fragment's context, passes
 * its window to DialogUtils.A, and puts the option 14 advantage title into the dialog_info layout.
 * The dismiss button gets an Option14InfoDismissListener that holds this same dialog. The dialog
 * is shown only after its content and listener are in place.
 */
package app.membership.vip;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivonia.community.R;

import p.b.c.a.DialogUtils;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AdvantagesOption14InfoListener implements View.OnClickListener {

    public final MembershipFragment fragment;

    public AdvantagesOption14InfoListener(MembershipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MembershipFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getContext();
        // A fragment that is not attached has no context, so the click does nothing.
        if (context == null) {
            return;
        }
        AlertDialog $this$apply = new AlertDialog.Builder(context).create();
        Window window = $this$apply.getWindow();
        if (window != null) {
            DialogUtils.A(0, window);
        }
        View root = DialogUtils.D($this$apply, R.layout.dialog_info, null);
        TextView title = root.findViewById(R.id.text_title);
        title.setText(R.string.membership_advantages_option14);
        root.findViewById(R.id.button_dismiss).setOnClickListener(new Option14InfoDismissListener($this$apply));
        $this$apply.show();
    }
}
