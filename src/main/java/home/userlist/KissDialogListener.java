/*
 * Asks for confirmation before a kiss is sent to a listed user. On click it disables the row's
 * quick kiss button and builds an AlertDialog from the dialog_send_kiss layout. It fills the
 * message with the user's name, wires cancel to DialogCancelListener and wires send to
 * SendKissListener. A DialogDismissListener turns the button back on when the dialog is dismissed,
 * so one row cannot open a second dialog while one is showing.
 */
package home.userlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import p.b.c.a.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class KissDialogListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final FavoriteEntry item;

    public KissDialogListener(UserListAdapter userListAdapter, RecyclerView.ViewHolder viewHolder, FavoriteEntry favoriteEntry) {
        this.adapter = userListAdapter;
        this.holder = viewHolder;
        this.item = favoriteEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserListAdapter adapter2 = this.adapter;
        final RecyclerView.ViewHolder holder2 = this.holder;
        final FavoriteEntry item2 = this.item;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        Intrinsics.checkNotNullParameter(item2, "$item");
        Context context = adapter2.context;
        // The button stays disabled until the dialog is dismissed
        ((UserListAdapter.UserViewHolder) holder2).quickKissButton.setEnabled(false);
        AlertDialog create = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(this).create()");
        Window window = create.getWindow();
        if (window != null) {
            // getWindow() can return null, and the DialogUtils background styling is skipped in
            // that case.
            DialogUtils.setWindowBackgroundColor(0, window);
        }
        View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_send_kiss, null);
        // The content view gets 96 px of spacing on the left and right and none above or below.
        create.setView(view2, 96, 0, 96, 0);
        View messageView = view2.findViewById(R.id.text_message);
        // The helper gets the message view, the dialog_send_kiss string formatted with the user's
        // name, and the cancel button id; its result is used as the cancel button.
        Intrinsics.checkNotNullExpressionValue(messageView, "view.findViewById(R.id.text_message)");
        ((Button) DialogUtils.bindMessageAndFindButton((TextView) messageView, adapter2.context.getString(R.string.dialog_send_kiss, new Object[]{item2.name}), view2, R.id.button_cancel, "view.findViewById(R.id.button_cancel)")).setOnClickListener(new DialogCancelListener(create));
        View findViewById = view2.findViewById(R.id.button_send);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.button_send)");
        ((Button) findViewById).setOnClickListener(new SendKissListener(adapter2, item2, create));
        // This listener is the only place that turns the kiss button back on, so removing it would
        // leave the row's button disabled after the first dialog.
        create.setOnDismissListener(new DialogDismissListener(holder2));
        create.show();
    }
}
