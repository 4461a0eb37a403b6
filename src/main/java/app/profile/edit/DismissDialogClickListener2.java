/*
 * Dismisses the held dialog on any click, which also runs any dismiss listener set on that dialog.
 */
package app.profile.edit;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener2 implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
