/*
 * Click handler that selects one checkbox item in its owning group. It calls selectCheckbox on the
 * group with the stored item and true. The view passed to onClick is ignored, so the item is fixed
 * when the listener is constructed, not taken from the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.mivonia.community.compound.CheckboxGroup;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxClickListener implements View.OnClickListener {
    public final CheckboxGroup.CheckboxItem entry;
    public final CheckboxGroup owner;

    public CheckboxClickListener(CheckboxGroup checkboxGroup, CheckboxGroup.CheckboxItem checkboxItem) {
        this.owner = checkboxGroup;
        this.entry = checkboxItem;
    }

    @Override
    public final void onClick(View view) {
        int i = CheckboxGroup.ZERO;
        CheckboxGroup checkboxGroup = this.owner;
        CheckboxGroup.CheckboxItem checkboxItem = this.entry;
        // The constructor stores both references unchecked, so a null owner or entry throws here
        // on click rather than at creation.
        Intrinsics.checkNotNullParameter(checkboxGroup, "this$0");
        Intrinsics.checkNotNullParameter(checkboxItem, "$entry");
        checkboxGroup.selectCheckbox(checkboxItem, true);
    }
}
