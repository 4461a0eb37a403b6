/*
 * Mirrors the observed flag in the user list: true appends a loading item through addLoadingItem,
 * and false removes loading items, so the loading row is present only while the flag is true. A
 * null value would throw when unboxed.
 */
package app.favorites.followers;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

public final class AdapterEmptyObserver implements Observer {
    public final UserListAdapter adapter;

    public AdapterEmptyObserver(UserListAdapter userListAdapter) {
        this.adapter = userListAdapter;
    }

    @Override
    public final void onChanged(Object o) {
        boolean booleanValue = ((Boolean) o).booleanValue();
        UserListAdapter userListAdapter = this.adapter;
        if (booleanValue) {
            userListAdapter.addLoadingItem();
        } else {
            userListAdapter.removeLoadingItems();
        }
    }
}
