/*
 * Tap handler on the video view that switches the camera, but only when participantCount is above
 * zero; otherwise the tap does nothing.
 */
package app.videochat.webrtc;

import android.view.View;

import com.mivonia.community.videochat.VideoChatActivity;

public final class VideoClickListener implements View.OnClickListener {

    private final VideoChatActivity activity;

    public VideoClickListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoChatActivity act = activity;
        if (act.callViewModel.participantCount > 0) {
            act.switchCamera2();
        }
    }
}
