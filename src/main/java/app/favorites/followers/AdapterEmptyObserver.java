package app.favorites.followers;

import home.userlist.UserListAdapter;

import u.q.s;

/**
 * Mirrors isLoading into the adapter. True appends one loading item, and false removes every
 * loading item.
 */
public final class AdapterEmptyObserver implements s {
    public final UserListAdapter adapter;

    public AdapterEmptyObserver(UserListAdapter userListAdapter) {
        this.adapter = userListAdapter;
    }

    @Override
    public final void a(Object o) {
        boolean booleanValue = ((Boolean) o).booleanValue();
        UserListAdapter userListAdapter = this.adapter;
        if (booleanValue) {
            userListAdapter.addLoadingItem();
        } else {
            userListAdapter.removeLoadingItems();
        }
    }
}
