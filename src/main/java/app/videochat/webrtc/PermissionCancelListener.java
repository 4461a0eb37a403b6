/*
 * Dialog button handler that closes the video chat activity outright; no permission is requested
 * and nothing is retried.
 */
package app.videochat.webrtc;

import android.content.DialogInterface;

import com.mivonia.community.videochat.VideoChatActivity;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {

    private final VideoChatActivity activity;

    public PermissionCancelListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
