package app.community.home;

import android.view.View;

/**
 * Dismisses only the given alert dialog. Other open dialogs stay.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final u.b.c.e alertDialog;

    public DismissDialogClickListener(u.b.c.e alertDialog2) {
        this.alertDialog = alertDialog2;
    }

    @Override
    public final void onClick(View view) {
        u.b.c.e alertDialog2 = this.alertDialog;
        w.u.c.k.e(alertDialog2, "$alertDialog");
        alertDialog2.dismiss();
    }
}
