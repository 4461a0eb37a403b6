/*
 * Handles a click on one checkbox inside a foldout. It sets every other option the reverse way and
 * then calls updateSummary.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

/** Sets every other option to the opposite of the clicked box, then refreshes the summary. */
public final class SelectAllToggleListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final MultiCheckboxFoldout owner;

    public SelectAllToggleListener(CheckBox checkBox, MultiCheckboxFoldout multiCheckboxFoldout) {
        this.checkBox = checkBox;
        this.owner = multiCheckboxFoldout;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = this.checkBox;
        MultiCheckboxFoldout multiCheckboxFoldout = this.owner;
        Intrinsics.checkNotNullParameter(checkBox, "$this_apply");
        Intrinsics.checkNotNullParameter(multiCheckboxFoldout, "this$0");
        // CompoundButton toggles its state before calling the click listener, so this reads the
        // state after the click. For example, with options A, B and C and A clicked to checked, B
        // and C become unchecked; clicking A to unchecked checks B and C. If the box is not among
        // the options, all of them are set.
        if (checkBox.isChecked()) {
            for (MultiCheckboxFoldout.CheckboxOption checkboxOption : multiCheckboxFoldout.options) {
                // The clicked box is skipped by equality, so its own new state is kept.
                if (!Intrinsics.areEqual(checkboxOption.checkBox, checkBox)) {
                    checkboxOption.checkBox.setChecked(false);
                }
            }
        } else {
            for (MultiCheckboxFoldout.CheckboxOption checkboxOption : multiCheckboxFoldout.options) {
                if (!Intrinsics.areEqual(checkboxOption.checkBox, checkBox)) {
                    checkboxOption.checkBox.setChecked(true);
                }
            }
        }
        // Runs after the loop so the summary sees the final states. With no options, only this
        // refresh happens.
        multiCheckboxFoldout.updateSummary();
    }
}
