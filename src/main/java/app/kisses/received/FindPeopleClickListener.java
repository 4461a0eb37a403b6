/*
 * Click handler for the empty-state button; it switches the main screen's tab through
 * MainViewModel.
 */
package app.kisses.received;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FindPeopleClickListener
implements View.OnClickListener {
    public final ReceivedKissesFragment fragment;

    public FindPeopleClickListener(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void onClick(View view) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(receivedKissesFragment, "this$0");
        // Index 0 refers to MainViewModel's tabs, not to the kisses tab bar.
        receivedKissesFragment.mainViewModel.selectTab(0);
    }
}
