/*
 * Handles a tap on the empty-state button by asking the shared main view model to select tab 0, so
 * the switch happens at the main screen level rather than inside this fragment.
 */
package app.unlocks.open;

import android.view.View;

    public final class OpenFindPeopleClickListener implements View.OnClickListener {
        public final UnlocksOpenTabFragment fragment;

        public OpenFindPeopleClickListener(UnlocksOpenTabFragment unlocksOpenTabFragment) {
            this.fragment = unlocksOpenTabFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            UnlocksOpenTabFragment unlocksOpenTabFragment = this.fragment;
            unlocksOpenTabFragment.mainViewModel.selectTab(0);
        }
    }
