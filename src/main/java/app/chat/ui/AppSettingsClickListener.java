/*
 * Dialog button handler that sends the user from the chat screen to the system's app-details
 * settings page, where permissions can be granted by hand. It holds only the activity it launches
 * from and ignores which button was pressed.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final UserChatActivity activity;

    public AppSettingsClickListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity2 = this.activity;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        // The settings action needs a "package:" URI that names which app's details page to open.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.example.app"));
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK makes the settings page start in its own task rather than on top of the chat
        // screen's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity2.startActivity(intent);
    }
}
