/*
 * Handles the find-people button in the empty layout by asking the main view model to switch to
 * tab 0.
 */
package app.unlocks.active;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FindPeopleClickListener implements View.OnClickListener {
    public final ActiveTabFragment fragment;

    public FindPeopleClickListener(ActiveTabFragment activeTabFragment) {
        this.fragment = activeTabFragment;
    }

    @Override
    public final void onClick(View view) {
        ActiveTabFragment activeTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        // This moves the main screen's tab through MainViewModel, not the unlocks tabs.
        activeTabFragment.mainViewModel.selectTab(0);
    }
}
