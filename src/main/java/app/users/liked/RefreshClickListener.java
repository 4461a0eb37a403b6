/*
 * Click handler for the floating refresh button that calls reset on the fragment's
 * LikedUsersViewModel, the same call onResume makes when the kissed flag is true.
 */
package app.users.liked;

import android.view.View;

public final class RefreshClickListener implements android.view.View.OnClickListener {

    public final SentKissesFragment fragment;

    public RefreshClickListener(SentKissesFragment sentKissesFragment) {
        fragment = sentKissesFragment;
    }

    @Override
    public final void onClick(View v) {
        SentKissesFragment fragment = this.fragment;
        LikedUsersViewModel viewModel = fragment.viewModel;
        viewModel.reset();
    }
}
