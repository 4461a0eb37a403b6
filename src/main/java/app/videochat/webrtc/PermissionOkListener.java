/*
 * Dialog button handler that asks the system for camera and microphone permission in a single
 * request. The answers come back to the activity's permission-result callback tagged with request
 * code 1.
 */
package app.videochat.webrtc;

import android.Manifest;
import android.content.DialogInterface;

import com.mivonia.community.videochat.VideoChatActivity;

public final class PermissionOkListener implements DialogInterface.OnClickListener {

    private final VideoChatActivity activity;

    public PermissionOkListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.core.app.ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                1
        );
    }
}
