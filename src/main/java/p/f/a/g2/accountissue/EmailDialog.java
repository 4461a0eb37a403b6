/*
 * One-argument callback that builds and shows an AlertDialog on the account-issue activity. The
 * dialog uses the dialog_account_issue layout to show the stored email address and a dismiss
 * button wired to DialogDismissListener. The argument only has to be non-null; its value is not
 * used.
 */
package p.f.a.g2.accountissue;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.account_issue.AccountIssueActivity;

import p.b.c.a.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailDialog extends Lambda implements Function1 {
    public final AccountIssueActivity activity;
    public final String email;

    public EmailDialog(AccountIssueActivity activity, String email) {
        super(1);
        this.activity = activity;
        this.email = email;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        String email = this.email;
        AccountIssueActivity activity = this.activity;
        // getWindow is nullable. When it returns null, the background step is skipped and the
        // dialog still shows.
        Window window = dialog.getWindow();
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        // text_email and button_dismiss are looked up in the inflated layout. If either id is
        // missing, findViewById returns null and the call on that view throws.
        View view = DialogUtils.inflateView(dialog, R.layout.dialog_account_issue, null);
        ((TextView) view.findViewById(R.id.text_email)).setText(email);
        ((Button) view.findViewById(R.id.button_dismiss))
                .setOnClickListener(new DialogDismissListener(dialog, activity));
        // The dialog is shown only after its text and listener are set.
        dialog.show();
        return Unit.INSTANCE;
    }
}
