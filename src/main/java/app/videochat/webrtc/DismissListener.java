package app.videochat.webrtc;

import android.content.DialogInterface;

import com.mivonia.community.videochat.VideoChatActivity;

/**
 * However the end-of-call dialog goes away, the call screen closes with it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    private final VideoChatActivity activity;

    public DismissListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, whether by OK, back or a tap outside, so the screen always
        // closes.
        activity.finish();
    }
}
