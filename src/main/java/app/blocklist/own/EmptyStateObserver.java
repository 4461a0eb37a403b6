package app.blocklist.own;

import app.block.blockedme.BlockedMeAdapter;

import u.q.s;

import w.u.c.k;

/**
 * Turns the loading flag into adapter rows. True adds a loading row and false removes the progress
 * rows.
 */
public final class EmptyStateObserver implements s {
    public final BlockedMeAdapter adapter;

    @Override
    public final void a(Object obj) {
        BlockedMeAdapter blockedMeAdapter = this.adapter;
        Boolean bool = (Boolean) obj;
        k.e(blockedMeAdapter, "$adapter");
        k.d(bool, "it");
        if (bool.booleanValue()) {
            blockedMeAdapter.addLoading();
        } else {
            blockedMeAdapter.removeProgressItems();
        }
    }

    public EmptyStateObserver(BlockedMeAdapter blockedMeAdapter) {
        this.adapter = blockedMeAdapter;
    }
}
