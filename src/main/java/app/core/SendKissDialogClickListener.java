/*
 * Opens a confirmation dialog before a kiss is sent. A click disables the button view and builds
 * an AlertDialog from the inflated dialog_send_kiss layout, with the username placed in its
 * message. The cancel button gets a CancelDialogListener, and the send button gets a
 * SendKissClickListener, which makes the network call. A dismiss listener receives the disabled
 * button view, and then the dialog is shown.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivonia.community.R;

import app.api.CallHost;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SendKissDialogClickListener implements View.OnClickListener {
    public final View $buttonView;
    public final Context $interfaceActivity;
    public final CallHost $network;
    public final UserSession $user;
    public final String $userRdid;
    public final String $username;

    public SendKissDialogClickListener(View view, Context context, String str, CallHost callHost, UserSession userSession, String str2) {
        this.$buttonView = view;
        this.$interfaceActivity = context;
        this.$username = str;
        this.$network = callHost;
        this.$user = userSession;
        this.$userRdid = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.$buttonView;
        Context context = this.$interfaceActivity;
        String str = this.$username;
        CallHost callHost = this.$network;
        UserSession userSession = this.$user;
        String str2 = this.$userRdid;
        Intrinsics.checkNotNullParameter(view2, "$buttonView");
        Intrinsics.checkNotNullParameter(context, "$interfaceActivity");
        Intrinsics.checkNotNullParameter(str, "$username");
        Intrinsics.checkNotNullParameter(callHost, "$network");
        Intrinsics.checkNotNullParameter(userSession, "$user");
        Intrinsics.checkNotNullParameter(str2, "$userRdid");
        // Once disabled, the button ignores further taps, so a second dialog cannot be opened
        // while this one exists; the same view goes to DismissViewListener below.
        view2.setEnabled(false);
        AlertDialog create = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(interfaceActivity).create()");
        Window window = create.getWindow();
        // The window is only touched when getWindow returns one; otherwise the dialog is shown
        // without that step.
        if (window != null) {
            p.b.c.a.DialogUtils.A(0, window);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_send_kiss, null);
        // Inflated with no parent, so the layout has no parent layout params; setView then adds 96
        // pixels of spacing on the left and right and none on top or bottom.
        create.setView(inflate, 96, 0, 96, 0);
        View textView = inflate.findViewById(R.id.text_message);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.text_message)");
        ((Button) p.b.c.a.DialogUtils.x((TextView) textView, context.getString(R.string.dialog_send_kiss, str), inflate, R.id.button_cancel, "view.findViewById(R.id.button_cancel)")).setOnClickListener(new CancelDialogListener(create));
        View findViewById = inflate.findViewById(R.id.button_send);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.button_send)");
        ((Button) findViewById).setOnClickListener(new SendKissClickListener(callHost, userSession, str2, create, context, str));
        create.setOnDismissListener(new DismissViewListener(view2));
        create.show();
    }
}
