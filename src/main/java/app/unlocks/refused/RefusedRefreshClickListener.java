/*
 * Restarts the blocked-users listing by calling reset on the fragment's view model when the
 * refresh button is tapped. onResume repeats this while the pending-action flag is set.
 */
package app.unlocks.refused;

import android.view.View;

    public final class RefusedRefreshClickListener implements View.OnClickListener {
        public final UnlocksRefusedTabFragment fragment;

        public RefusedRefreshClickListener(UnlocksRefusedTabFragment unlocksRefusedTabFragment) {
            this.fragment = unlocksRefusedTabFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            UnlocksRefusedTabFragment unlocksRefusedTabFragment = this.fragment;
            unlocksRefusedTabFragment.getViewModel().reset();
        }
    }
