/*
 * Stateless dialog button listener, shared through INSTANCE, that dismisses the dialog it is
 * attached to whichever button index arrives.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
