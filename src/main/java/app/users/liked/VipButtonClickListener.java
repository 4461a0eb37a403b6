/*
 * Click handler for the button on the non-member layout. It starts the store activity with the
 * fragment's session and the number 1, and does nothing when the fragment has no activity.
 */
package app.users.liked;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class VipButtonClickListener implements android.view.View.OnClickListener {

    public final SentKissesFragment fragment;

    public VipButtonClickListener(SentKissesFragment sentKissesFragment) {
        fragment = sentKissesFragment;
    }

    @Override
    public final void onClick(View v) {
        SentKissesFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            com.mivonia.community.activity.store.StoreActivity.start(activity, fragment.user, 1);
        }
    }
}
