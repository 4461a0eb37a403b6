package app.kisses.received;

import home.userlist.UserListAdapter;

import u.q.s;

import w.u.c.k;

public final class LoadingStateObserver implements s {
    public final ReceivedKissesFragment fragment;

    public LoadingStateObserver(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void a(Object object) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        Boolean value = (Boolean)object;
        k.e(receivedKissesFragment, "this$0");
        k.d(value, "it");
        boolean isLoading = value;
        // Repeated true values each call addLoadingItem; whether duplicates appear depends on
        // UserListAdapter.
        if (isLoading) {
            object = receivedKissesFragment.adapter;
            if (object != null) {
                ((UserListAdapter)object).addLoadingItem();
            } else {
                k.l("adapter");
                throw null;
            }
        } else {
            object = receivedKissesFragment.adapter;
            if (object != null) {
                ((UserListAdapter)object).removeLoadingItems();
            } else {
                k.l("adapter");
                throw null;
            }
        }
    }
}
