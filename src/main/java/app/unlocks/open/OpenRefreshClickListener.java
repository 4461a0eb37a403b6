/*
 * Restarts the open-requests listing by calling reset on the fragment's view model when the
 * refresh button is tapped. The fragment's onResume does the same reset while the refresh flag is
 * set.
 */
package app.unlocks.open;

import android.view.View;

    public final class OpenRefreshClickListener implements View.OnClickListener {
        public final UnlocksOpenTabFragment fragment;

        public OpenRefreshClickListener(UnlocksOpenTabFragment unlocksOpenTabFragment) {
            this.fragment = unlocksOpenTabFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            UnlocksOpenTabFragment unlocksOpenTabFragment = this.fragment;
            unlocksOpenTabFragment.getViewModel().reset();
        }
    }
