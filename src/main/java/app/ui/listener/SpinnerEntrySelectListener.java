/*
 * Click handler for one dropdown entry. It tells the spinner to select that entry's position, then
 * dismisses the dialog. The entry, spinner and dialog are all fixed at construction, and the
 * clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.mivonia.community.compound.SpinnerDropdown;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerEntrySelectListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SpinnerDropdown.Entry entry;
    public final SpinnerDropdown spinner;

    public SpinnerEntrySelectListener(SpinnerDropdown spinnerDropdown, SpinnerDropdown.Entry entry, AlertDialog alertDialog) {
        this.spinner = spinnerDropdown;
        this.entry = entry;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = SpinnerDropdown.INITIAL_INDEX;
        SpinnerDropdown spinnerDropdown = this.spinner;
        SpinnerDropdown.Entry entry = this.entry;
        AppCompatDialog alertDialog = this.dialog;
        // All three references are stored unchecked by the constructor, so a null one throws here,
        // on click, before anything is selected or dismissed.
        Intrinsics.checkNotNullParameter(spinnerDropdown, "this$0");
        Intrinsics.checkNotNullParameter(entry, "$spinnerEntry");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // Selection is made first and the dialog is closed only afterwards, so if select throws,
        // the dialog stays open. The true flag is passed through to select unchanged.
        spinnerDropdown.select(entry.getPosition(), true);
        alertDialog.dismiss();
    }
}
