package app.main;

import android.view.View;

import com.mivonia.community.activity.main.MainActivity;

/**
 * Click listener that dismisses the dialog it was given.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final u.b.c.e dialog;

    @Override
    public final void onClick(View it) {
        u.b.c.n $this_apply = this.dialog;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        w.u.c.k.e($this_apply, "$this_apply");
        $this_apply.dismiss();
    }

    public DialogDismissClickListener(u.b.c.e alertDialog) {
        this.dialog = alertDialog;
    }
}
