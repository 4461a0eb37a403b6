/*
 * Mirrors the view model's loading flag in the list: when it turns true the adapter appends a
 * loading row, and when it turns false the adapter removes its progress rows.
 */
package app.blocklist.own;

import app.block.blockedme.BlockedMeAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver implements Observer {
    public final BlockedMeAdapter adapter;

    @Override
    public final void onChanged(Object obj) {
        BlockedMeAdapter blockedMeAdapter = this.adapter;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(blockedMeAdapter, "$adapter");
        // A null flag fails this check rather than counting as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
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
