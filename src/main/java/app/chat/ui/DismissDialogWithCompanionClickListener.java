/*
 * Stateless dialog button handler, shared through INSTANCE, that ignores which button index was
 * pressed and only dismisses the dialog it receives.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class DismissDialogWithCompanionClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogWithCompanionClickListener INSTANCE = new DismissDialogWithCompanionClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserChatActivity.Companion companion = UserChatActivity.Companion;
        dialog.dismiss();
    }

}
