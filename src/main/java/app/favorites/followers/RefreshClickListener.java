/*
 * Calls reset on the fragment's BlockedUsersModel when tapped. The model is assigned in
 * onCreateView before this listener is attached, so a click on that button finds it set.
 */
package app.favorites.followers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final FollowerFragment fragment;

    public RefreshClickListener(FollowerFragment followerFragment) {
        this.fragment = followerFragment;
    }

    @Override
    public final void onClick(View view) {
        BlockedUsersModel blockedUsersModel = this.fragment.viewModel;
        if (blockedUsersModel != null) {
            blockedUsersModel.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
