/*
 * Shared stateless button listener that dismisses whatever DialogInterface calls it; the button
 * index n plays no part.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
