/*
 * On click, asks the shared MainViewModel to switch to tab 0, leaving this fragment's own state
 * untouched.
 */
package app.favorites.followers;

import android.view.View;

public final class FindPeopleClickListener implements View.OnClickListener {
    public final FollowerFragment fragment;

    public FindPeopleClickListener(FollowerFragment followerFragment) {
        this.fragment = followerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.mainViewModel.selectTab(0);
    }
}
