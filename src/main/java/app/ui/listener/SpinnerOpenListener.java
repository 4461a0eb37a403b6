/*
 * Click handler that opens the spinner's dialog when the spinner allows it. The dialog is read
 * from the spinner at click time, so a dialog set after this listener was created is still used.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.mivonia.community.compound.SpinnerDropdown;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerOpenListener implements View.OnClickListener {
    public final SpinnerDropdown spinner;

    public SpinnerOpenListener(SpinnerDropdown spinnerDropdown) {
        this.spinner = spinnerDropdown;
    }

    @Override
    public final void onClick(View view) {
        int i = SpinnerDropdown.INITIAL_INDEX;
        SpinnerDropdown spinnerDropdown = this.spinner;
        Intrinsics.checkNotNullParameter(spinnerDropdown, "this$0");
        // When the spinner is disabled or has no dialog yet, the click has no effect.
        if (spinnerDropdown.isEnabled()) {
            Dialog dialog = spinnerDropdown.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
