package app.community.home;

import home.userlist.UserListAdapter;

/**
 * Switches the list's loading row on a boolean; a null value would fail when unboxed.
 */
public final class ItemAdapterVisibilityObserver implements u.q.s {
  public final UserListAdapter itemArrayAdapter;

  @Override
  public final void a(Object obj) {
    Boolean loading = (Boolean) obj;
    if (loading) {
      this.itemArrayAdapter.showLoading();
    } else {
      this.itemArrayAdapter.hideLoading();
    }
  }

  public ItemAdapterVisibilityObserver(UserListAdapter userListAdapter) {
    this.itemArrayAdapter = userListAdapter;
  }
}
