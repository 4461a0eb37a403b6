package app.videochat.webrtc;

import androidx.appcompat.app.AlertController;

import com.mivonia.community.R;

/**
 * Shows the connection-failed dialog for the "no-mic-no-vid" signal. It is posted to the UI thread
 * because it builds and shows a dialog.
 */
public final class ShowConnectFailedDialog implements Runnable {

    private final VideoChatViewModel videoCall;

    public ShowConnectFailedDialog(VideoChatViewModel videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void run() {
        VideoChatViewModel parent = videoCall;

        u.b.c.e.a builder = new u.b.c.e.a(parent.activity);
        builder.a.d = parent.activity.getString(R.string.video_chat_connection_failed_title);
        AlertController.b_2 params = builder.a;
        params.f = parent.activity.getString(R.string.video_chat_connection_failed_description);
        params.k = false;
        // The OK button ends the call through ConnectionRetryListener.
        builder.c(
                parent.activity.getString(R.string.ok),
                new ConnectionRetryListener(parent)
        );

        u.b.c.e alertDialog = builder.a();
        alertDialog.show();
    }
}
