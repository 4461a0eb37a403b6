/*
 * Observes the favorites model's isLoading flag and mirrors it in the list. True appends a loading
 * row to the fragment's adapter, and false removes the loading rows. The adapter is read through
 * the fragment on each change, so the observer acts on whichever adapter the latest onCreateView
 * created.
 */
package app.social.favorites;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterToggleObserver implements Observer {
    public final FavoritesFragment fragment;

    public AdapterToggleObserver(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // A null adapter means onCreateView has not set it yet, and either branch then throws.
        UserListAdapter userListAdapter = fragment.adapter;
        if (bool.booleanValue()) {
            if (userListAdapter != null) {
                userListAdapter.addLoadingItem();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        if (userListAdapter != null) {
            userListAdapter.removeLoadingItems();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
