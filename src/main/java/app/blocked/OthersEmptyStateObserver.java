package app.blocked;

import app.block.blocked.BlockedListAdapter;

import u.q.s;

import w.u.c.k;

/**
 * Turns the loading flag into adapter rows. True adds a loading row and false removes the progress
 * rows, so both calls must tolerate being repeated.
 */
public final class OthersEmptyStateObserver implements s {
    public final BlockedListAdapter adapter;

    @Override
    public final void a(Object obj) {
        BlockedListAdapter blockedListAdapter = this.adapter;
        Boolean bool = (Boolean) obj;
        k.e(blockedListAdapter, "$adapter");
        k.d(bool, "it");
        if (bool.booleanValue()) {
            blockedListAdapter.addLoading();
        } else {
            blockedListAdapter.removeProgressItems();
        }
    }

    public OthersEmptyStateObserver(BlockedListAdapter blockedListAdapter) {
        this.adapter = blockedListAdapter;
    }
}
