/*
 * Runs whenever the send-kiss dialog closes, whatever closed it, and turns the row's quick kiss
 * button back on after KissDialogListener turned it off.
 */
package home.userlist;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RecyclerView.ViewHolder holder;

    public DialogDismissListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RecyclerView.ViewHolder holder2 = this.holder;
        // The holder must be a UserViewHolder, because the cast on the next line fails for any
        // other holder type.
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        ((UserListAdapter.UserViewHolder) holder2).quickKissButton.setEnabled(true);
    }
}
