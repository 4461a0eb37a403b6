/*
 * Observer that adds a loading row to the user list adapter when the value is true and removes
 * loading rows when it is false; a null value fails on unboxing.
 */
package app.community.home;

import home.userlist.UserListAdapter;

public final class ItemAdapterVisibilityObserver implements androidx.lifecycle.Observer {
  public final UserListAdapter itemArrayAdapter;

  @Override
  public final void onChanged(Object obj) {
    Boolean loading = (Boolean) obj;
    if (loading) {
      this.itemArrayAdapter.addLoadingItem();
    } else {
      this.itemArrayAdapter.removeLoadingItems();
    }
  }

  public ItemAdapterVisibilityObserver(UserListAdapter userListAdapter) {
    this.itemArrayAdapter = userListAdapter;
  }
}
