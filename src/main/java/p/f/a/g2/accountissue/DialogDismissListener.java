/*
 * Click handler for the account-issue dialog's dismiss button. One tap closes the dialog and then
 * runs the activity's back handling.
 */
package p.f.a.g2.accountissue;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.account_issue.AccountIssueActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AccountIssueActivity activity;

    public DialogDismissListener(AlertDialog dialog, AccountIssueActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed before going back, so it does not stay on screen over whatever
        // back handling does next.
        dialog.dismiss();
        activity.onBackPressed();
    }
}
