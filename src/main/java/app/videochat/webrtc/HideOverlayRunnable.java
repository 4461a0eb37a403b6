package app.videochat.webrtc;

import android.view.View;

import com.mivonia.community.videochat.VideoChatActivity;

/**
 * End action of the controls' fade-out: hides the container, unless a tap has brought the
 * controls back meanwhile.
 */
public final class HideOverlayRunnable implements Runnable {

    private final VideoChatActivity activity;

    public HideOverlayRunnable(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fade-out may end after a tap has shown the controls again, and then the container
        // must stay visible.
        if (!activity.callViewModel.controlsVisible) {
            activity.buttonContainer.setVisibility(View.GONE);
        }
    }
}
