/*
 * Click handler that calls updateSummary on its stored foldout and ignores the clicked view.
 */
package app.ui.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final MultiCheckboxFoldout owner;

    public RefreshClickListener(MultiCheckboxFoldout multiCheckboxFoldout) {
        this.owner = multiCheckboxFoldout;
    }

    @Override
    public final void onClick(View view) {
        MultiCheckboxFoldout multiCheckboxFoldout = this.owner;
        // The constructor stores the foldout unchecked, so a null one throws here, on click.
        Intrinsics.checkNotNullParameter(multiCheckboxFoldout, "this$0");
        multiCheckboxFoldout.updateSummary();
    }
}
