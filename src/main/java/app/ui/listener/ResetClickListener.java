/*
 * Click handler that only calls toggleExpanded on its stored foldout. It changes no checkbox state
 * itself.
 */
package app.ui.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final MultiCheckboxFoldout owner;

    public ResetClickListener(MultiCheckboxFoldout multiCheckboxFoldout) {
        this.owner = multiCheckboxFoldout;
    }

    @Override
    public final void onClick(View view) {
        MultiCheckboxFoldout multiCheckboxFoldout = this.owner;
        // A null foldout passes the constructor and throws here, at click time.
        Intrinsics.checkNotNullParameter(multiCheckboxFoldout, "this$0");
        multiCheckboxFoldout.toggleExpanded();
    }
}
