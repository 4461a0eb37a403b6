/*
 * Dismisses the captured AlertDialog when the view is tapped; the clicked view is ignored, so one
 * instance can serve any button in that dialog.
 */
package app.community.home;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog alertDialog;

    public DismissDialogClickListener(androidx.appcompat.app.AlertDialog alertDialog2) {
        this.alertDialog = alertDialog2;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog alertDialog2 = this.alertDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
        alertDialog2.dismiss();
    }
}
