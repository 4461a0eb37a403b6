/*
 * Click handler for the empty-state button that asks the shared MainViewModel to select tab 0.
 */
package app.social.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FindPeopleClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    @Override
    public final void onClick(View view) {
        FavoritesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The fragment is held only for its mainViewModel field.
        fragment.mainViewModel.selectTab(0);
    }

    public FindPeopleClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }
}
