/*
 * Stateless dialog button handler that dismisses the dialog whichever button was pressed; it has
 * no fields, so one shared INSTANCE serves every use.
 */
package app.chat.ui;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
