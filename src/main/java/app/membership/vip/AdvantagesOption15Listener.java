/*
 * Shows the option 15 advantage in a dialog_info dialog when clicked. It sets both the title and
 * the message text, which is the shared home_new_feature_message string. The dialog is created
 * from the fragment's context and its window is handed to DialogUtils.A. The dismiss button closes
 * it through an Option15DismissListener that holds the same dialog.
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

public final class AdvantagesOption15Listener implements View.OnClickListener {

    public final MembershipFragment fragment;

    public AdvantagesOption15Listener(MembershipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MembershipFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getContext();
        // A fragment that has no context returns early, so no dialog is built.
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
        title.setText(R.string.membership_advantages_option15);
        TextView message = root.findViewById(R.id.text_message);
        message.setText(R.string.home_new_feature_message);
        root.findViewById(R.id.button_dismiss).setOnClickListener(new Option15DismissListener($this$apply));
        $this$apply.show();
    }
}
