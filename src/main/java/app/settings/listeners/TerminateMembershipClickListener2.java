/*
 * Opens the membership termination dialog built from the dialog_terminate_membership layout. Its
 * cancel button closes the dialog through DialogDismissListener, and its send button goes to
 * TerminateMembershipClickListener with the activity, user and dialog. A ButtonDismissListener
 * re-enables the clicked view once the dialog goes away.
 */
package app.settings.listeners;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

import app.core.UserSession;
import p.b.c.a.DialogUtils;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TerminateMembershipClickListener2 implements View.OnClickListener {
    public final SettingsActivity activity;
    public final UserSession user;

    /**
     * Opens a dialog in which users can provide a reason for terminating their membership.
     * Clicking the button will disable it to prevent users from opening the dialog multiple times.
     * The button will be re-enabled when the dialog closes.
     */
    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        UserSession user = this.user;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullExpressionValue(view, "button");
        ViewUtils.disableView(view);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(this@SettingsActivity).create()");
        Window window = create.getWindow();
        // The window can be null, so flags are applied only when it exists.
        if (window != null) {
            DialogUtils.applyWindowFlags(0, window);
        }
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_terminate_membership, null);
        // The four numbers are pixel spacing around the inflated layout: 96 on the left and right,
        // 0 on the top and bottom.
        create.setView(inflate, 96, 0, 96, 0);
        Button button = (Button) inflate.findViewById(R.id.button_cancel);
        // The cancel handler is given the dialog so it can close it, which in turn fires the
        // dismiss listener set below.
        button.setOnClickListener(new DialogDismissListener(create));
        Button button2 = (Button) inflate.findViewById(R.id.button_send);
        button2.setOnClickListener(new TerminateMembershipClickListener(activity, user, create));
        // The listener is attached before show() so every dismissal, including the back button,
        // re-enables the button.
        create.setOnDismissListener(new ButtonDismissListener(view));
        create.show();
    }

    public TerminateMembershipClickListener2(SettingsActivity settingsActivity, UserSession userSession) {
        this.activity = settingsActivity;
        this.user = userSession;
    }
}
