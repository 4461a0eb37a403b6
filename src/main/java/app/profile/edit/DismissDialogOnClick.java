/*
 * View click listener that closes its stored AlertDialog; the clicked view is not used.
 */
package app.profile.edit;

import android.view.View;

public final class DismissDialogOnClick implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogOnClick(final androidx.appcompat.app.AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final androidx.appcompat.app.AlertDialog dialog = this.dialog;
        // A null dialog fails here with a Kotlin null check before dismiss is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)dialog, "$dialog");
        dialog.dismiss();
    }
}
