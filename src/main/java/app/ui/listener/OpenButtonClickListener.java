/*
 * Click handler that calls toggleExpanded on its stored checkbox group and ignores the clicked
 * view.
 */
package app.ui.listener;

import android.view.View;

import com.mivonia.community.compound.CheckboxGroup;

import kotlin.jvm.internal.Intrinsics;

public final class OpenButtonClickListener implements View.OnClickListener {
    public final CheckboxGroup owner;

    public OpenButtonClickListener(CheckboxGroup checkboxGroup) {
        this.owner = checkboxGroup;
    }

    @Override
    public final void onClick(View view) {
        int i = CheckboxGroup.ZERO;
        CheckboxGroup checkboxGroup = this.owner;
        // The constructor does not check the group, so a null one throws only here, on click.
        Intrinsics.checkNotNullParameter(checkboxGroup, "this$0");
        checkboxGroup.toggleExpanded();
    }
}
