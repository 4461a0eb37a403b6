/*
 * Dismisses the AlertDialog given to its constructor when its view is clicked.
 * AdvantagesOption14Listener sets it on the dismiss button of the dialog it builds.
 */
package app.membership.vip;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog $this$apply = this.dialog;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        $this$apply.dismiss();
    }
}
