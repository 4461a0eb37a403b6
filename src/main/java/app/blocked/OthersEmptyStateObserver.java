/*
 * Mirrors the view model's loading flag in the list: when it turns true the adapter appends a
 * loading row, and when it turns false the adapter removes its progress rows.
 */
package app.blocked;

import app.block.blocked.BlockedListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OthersEmptyStateObserver implements Observer {
    public final BlockedListAdapter adapter;

    @Override
    public final void onChanged(Object obj) {
        BlockedListAdapter blockedListAdapter = this.adapter;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(blockedListAdapter, "$adapter");
        // A null flag fails this check instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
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
