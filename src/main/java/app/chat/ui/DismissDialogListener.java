/*
 * Shared, stateless dialog button handler that only dismisses the dialog it was clicked in,
 * whichever button was pressed; the single INSTANCE serves every dialog.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        dialogInterface.dismiss();
    }
}
