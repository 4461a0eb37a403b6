/*
 * Dialog button handler that ends the call through the activity, passing an empty error text.
 */
package app.videochat.webrtc;

import android.content.DialogInterface;

public final class ConnectionRetryListener implements DialogInterface.OnClickListener {

    private final VideoChatViewModel videoCall;

    public ConnectionRetryListener(VideoChatViewModel videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        videoCall.activity.endCall("");
    }
}
