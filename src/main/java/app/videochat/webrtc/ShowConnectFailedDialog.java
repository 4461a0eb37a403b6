/*
 * Shows the connection-failed alert on the UI thread; CallController posts it when the peer
 * reports "no-mic-no-vid". The dialog is not cancelable, so back presses and taps outside it do
 * not close it. The OK button is its only exit, and it ends the call through
 * ConnectionRetryListener.
 */
package app.videochat.webrtc;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;

public final class ShowConnectFailedDialog implements Runnable {

    private final VideoChatViewModel videoCall;

    public ShowConnectFailedDialog(VideoChatViewModel videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void run() {
        VideoChatViewModel parent = videoCall;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(parent.activity);
        builder.setTitle(parent.activity.getString(R.string.video_chat_connection_failed_title));
        AlertDialog.Builder params = builder;
        params.setMessage(parent.activity.getString(R.string.video_chat_connection_failed_description));
        params.setCancelable(false);
        builder.setPositiveButton(
                parent.activity.getString(R.string.ok),
                new ConnectionRetryListener(parent)
        );

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
