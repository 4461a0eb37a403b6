/*
 * Handles a tap on the empty-state button by asking the shared main view model to select tab 0.
 * Leaving this fragment is therefore handled by the main screen, not done here.
 */
package app.unlocks.refused;

import android.view.View;

    public final class RefusedFindPeopleClickListener implements View.OnClickListener {
        public final UnlocksRefusedTabFragment fragment;

        public RefusedFindPeopleClickListener(UnlocksRefusedTabFragment unlocksRefusedTabFragment) {
            this.fragment = unlocksRefusedTabFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            UnlocksRefusedTabFragment unlocksRefusedTabFragment = this.fragment;
            unlocksRefusedTabFragment.mainViewModel.selectTab(0);
        }
    }
