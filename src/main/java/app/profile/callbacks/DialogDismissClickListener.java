/*
 * View click handler that closes the AlertDialog captured at construction, whichever view was
 * clicked.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        AppCompatDialog $dialog = this.dialog;
        int i = UserProfileActivity.companionId;
        // A null dialog makes this check throw, so building the listener with null only fails on
        // the first click.
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.dismiss();
    }

    public DialogDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
