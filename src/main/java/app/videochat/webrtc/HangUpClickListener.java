package app.videochat.webrtc;

import android.view.View;

import com.mivonia.community.videochat.VideoChatActivity;

/**
 * The hang-up button: leaves the call at once. The signaling server tells the other side
 * "client disconnected".
 */
public final class HangUpClickListener implements View.OnClickListener {

    private final VideoChatActivity activity;

    public HangUpClickListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No confirmation is asked; a single tap ends the call right away.
        activity.hangUp();
    }
}
