/*
 * Click handler for the button inside the empty-state layout; a click asks the fragment's main
 * view model to select tab 0.
 */
package app.users.liked;

import android.view.View;

public final class FindPeopleClickListener implements android.view.View.OnClickListener {
    public final SentKissesFragment fragment;

    public FindPeopleClickListener(SentKissesFragment sentKissesFragment) {
        fragment = sentKissesFragment;
    }

    @Override
    public final void onClick(View v) {
        SentKissesFragment fragment = this.fragment;
        fragment.mainViewModel.selectTab(0);
    }
}
