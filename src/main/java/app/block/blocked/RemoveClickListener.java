/*
 * Opens a confirmation dialog when a blocked user's remove button is tapped. It disables that
 * button and builds an AlertDialog from dialog_remove_blocked_user. The left button is wired to
 * CancelClickListener and the right to ConfirmRemoveListener, and BlockDismissListener is set so
 * the button comes back on however the dialog closes. Failures while building the dialog are
 * recorded to Crashlytics rather than thrown.
 */
package app.block.blocked;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {

    public final BlockedListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final BlockedUser item;

    public RemoveClickListener(BlockedListAdapter adapter, RecyclerView.ViewHolder holder, BlockedUser item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BlockedListAdapter listAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        BlockedUser clickedItem = this.item;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(clickedItem, "$item");

        try {
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // the catch below records it.
            Context context = listAdapter.tab.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "tab.requireContext()");
            BlockedListAdapter.BlockedListViewHolder vh = (BlockedListAdapter.BlockedListViewHolder)holder;
            // Disabling the button keeps a second tap from stacking another dialog while this one
            // is open.
            vh.removeButton.setEnabled(false);
            BlockedUser item = clickedItem;
            AlertDialog dialog = (new AlertDialog.Builder(context)).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background is
                // drawn.
                Drawable drawable = (Drawable)(new ColorDrawable(0));
                window.setBackgroundDrawable(drawable);
            }

            RecyclerView.ViewHolder holderLoc = holder;
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_remove_blocked_user, (ViewGroup)null);
            // Adds 96 pixels of spacing to the left and right of the custom view, and none above
            // or below.
            dialog.setView(dialogView, 96, 0, 96, 0);
            View found = dialogView.findViewById(R.id.text_message);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text_message)");
            TextView messageText = (TextView)found;
            // The message is a string resource formatted with the blocked user's name.
            messageText.setText(listAdapter.tab.getString(R.string.dialog_remove_block_message, item.username));
            found = dialogView.findViewById(R.id.button_left);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.button_left)");
            Button button = (Button)found;
            button.setOnClickListener((View.OnClickListener)(new CancelClickListener(dialog)));
            found = dialogView.findViewById(R.id.button_right);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.button_right)");
            Button confirmButton = (Button)found;
            confirmButton.setOnClickListener((View.OnClickListener)(new ConfirmRemoveListener(listAdapter, item, dialog)));
            // Set before show, so a back press or outside tap re-enables the remove button as well
            // as the two buttons do.
            dialog.setOnDismissListener((DialogInterface.OnDismissListener)(new BlockDismissListener(holderLoc)));
            dialog.show();
        } catch (Exception e) {
            // Any exception from the steps above is recorded to Crashlytics and not rethrown.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
