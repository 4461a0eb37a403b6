package app.profile.edit;

import android.view.View;

/**
 * Closes the dialog it was created with when the view is clicked.
 */
public final class DismissDialogOnClick implements View.OnClickListener {
    public final u.b.c.e dialog;

    public DismissDialogOnClick(final u.b.c.e dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final u.b.c.e dialog = this.dialog;
        w.u.c.k.e((Object)dialog, "$dialog");
        dialog.dismiss();
    }
}
