/*
 * Mirrors a Boolean LiveData into the user list adapter: true appends a loading item and false
 * removes loading items, so the grid shows progress while a page loads.
 */
package app.users.liked;

import androidx.lifecycle.Observer;

import home.userlist.UserListAdapter;

public final class AdapterToggleObserver implements Observer {
    public final UserListAdapter adapter;

    public AdapterToggleObserver(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(final Object obj) {
        // The cast and unboxing need a non-null Boolean from the LiveData.
        if (((Boolean) obj).booleanValue()) {
            adapter.addLoadingItem();
        } else {
            adapter.removeLoadingItems();
        }
    }
}
