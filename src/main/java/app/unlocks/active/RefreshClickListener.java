/*
 * Handles the floating refresh button by resetting the active tab's view model, the same reset
 * that onResume performs when kissed is true.
 */
package app.unlocks.active;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final ActiveTabFragment fragment;

    public RefreshClickListener(ActiveTabFragment activeTabFragment) {
        this.fragment = activeTabFragment;
    }

    @Override
    public final void onClick(View view) {
        ActiveTabFragment activeTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        activeTabFragment.getViewModel().reset();
    }
}
