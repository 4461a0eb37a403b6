/*
 * Click listener that dismisses the AlertDialog given at construction, whatever view inside it was
 * clicked.
 */
package app.main;

import android.view.View;

import com.mivonia.community.activity.main.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        androidx.appcompat.app.AppCompatDialog $this_apply = this.dialog;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // The dialog is reached through its AppCompatDialog supertype; the clicked view passed in
        // is not used.
        $this_apply.dismiss();
    }

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
