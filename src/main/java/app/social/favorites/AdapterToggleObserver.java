package app.social.favorites;

import home.userlist.UserListAdapter;

import u.q.s;

import w.u.c.k;

public final class AdapterToggleObserver implements s {
    public final FavoritesFragment fragment;

    public AdapterToggleObserver(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    /**
     * Mirrors isLoading into the adapter: true adds a loading item and false removes loading
     * items. The early return makes the two calls exclusive for one value.
     */
    @Override
    public final void a(Object obj) {
        FavoritesFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        k.e(fragment, "this$0");
        k.d(bool, "it");
        UserListAdapter userListAdapter = fragment.adapter;
        if (bool.booleanValue()) {
            if (userListAdapter != null) {
                userListAdapter.addLoadingItem();
                return;
            } else {
                k.l("adapter");
                throw null;
            }
        }
        if (userListAdapter != null) {
            userListAdapter.removeLoadingItems();
        } else {
            k.l("adapter");
            throw null;
        }
    }
}
