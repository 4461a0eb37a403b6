/*
 * Opens StoreActivity for the fragment's session when the locked-tab button is tapped. getActivity
 * returns null once the fragment is detached, and in that case the click does nothing.
 */
package app.favorites.followers;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import androidx.fragment.app.FragmentActivity;

public final class BecomeVipClickListener implements View.OnClickListener {
    public final FollowerFragment fragment;

    public BecomeVipClickListener(FollowerFragment followerFragment) {
        this.fragment = followerFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            StoreActivity.start(activity, this.fragment.user, 1);
        }
    }
}
