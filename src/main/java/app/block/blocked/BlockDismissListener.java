/*
 * Re-enables the remove button of a blocked-user row when its remove-block dialog closes, undoing
 * the disable done in RemoveClickListener.
 */
package app.block.blocked;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BlockDismissListener implements DialogInterface.OnDismissListener {
    public final RecyclerView.ViewHolder holder;

    public BlockDismissListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RecyclerView.ViewHolder holder = this.holder;
        // The cast requires a BlockedListViewHolder; any other holder type throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ((BlockedListAdapter.BlockedListViewHolder)holder).removeButton.setEnabled(true);

    }
}
