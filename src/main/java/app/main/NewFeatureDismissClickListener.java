/*
 * Click handler that closes the new-feature dialog it was created with and ignores the clicked
 * view; it changes no preference or session state.
 */
package app.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NewFeatureDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NewFeatureDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
