/*
 * Function0 that shows a dialog telling the user the profile is blocked. If the activity is
 * already finishing, it does nothing. Otherwise it builds an AlertDialog from the
 * dialog_blocked_user_profile layout, wires the OK button to a DismissDialogClickListener, and
 * attaches a CloseOnDismissListener for the activity, so any dismissal, by button or otherwise,
 * reaches that listener.
 */
package app.profile.callbacks;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import p.b.c.a.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockedUserDialogShower extends Lambda implements Function0 {
    public final UserProfileActivity activity;

    @Override
    public Object invoke() {
        UserProfileActivity activity = this.activity;
        // Android can reject a new window for an activity that is finishing, so no dialog is built
        // in that case; the lambda still returns Unit.
        if (!activity.isFinishing()) {
            AlertDialog create = new AlertDialog.Builder(activity).create();

            Intrinsics.checkNotNullExpressionValue(create, "Builder(this).create()");
            Window window = create.getWindow();
            // getWindow can return null, so the background call is skipped rather than risking a
            // null window.
            if (window != null) {
                DialogUtils.setWindowBackground(0, window);
            }
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_blocked_user_profile,
                    null);
            // Sets the custom view with 96 px of spacing on the left and right and none at the top
            // or bottom.
            create.setView(
                    view, 96, 0, 96, 0);
            View findViewById = view.findViewById(R.id.button_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById,
                    "view.findViewById(R.id.button_ok)");
            ((Button) findViewById).setOnClickListener(new DismissDialogClickListener(create));
            create.setOnDismissListener(new CloseOnDismissListener(activity));
            create.show();
        }

        return Unit.INSTANCE;
    }

    public BlockedUserDialogShower(UserProfileActivity userProfileActivity) {
        super(0);
        this.activity = userProfileActivity;
    }
}
