/*
 * Dialog button handler that opens the system's details page for this app, where the user can
 * grant permissions by hand. It sets awaitingPermissionSettings on the view model before leaving,
 * so the flag is already true when the activity resumes. The NEW_TASK flag starts the settings
 * screen in its own task.
 */
package app.videochat.webrtc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivonia.community.videochat.VideoChatActivity;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {

    private final VideoChatActivity activity;

    public PermissionSettingsListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.callViewModel.awaitingPermissionSettings = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.mivonia.community"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
