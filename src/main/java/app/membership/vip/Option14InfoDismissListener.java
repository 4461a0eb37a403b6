/*
 * Closes the dialog it holds when clicked. AdvantagesOption14InfoListener sets it on that dialog's
 * dismiss button, passing in the same AlertDialog.
 */
package app.membership.vip;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class Option14InfoDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public Option14InfoDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $this$apply = this.dialog;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        $this$apply.dismiss();
    }
}
