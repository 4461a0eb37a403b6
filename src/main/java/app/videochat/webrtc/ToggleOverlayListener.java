/*
 * Tap handler that shows or hides the call controls with a 150 ms fade and tracks the current
 * state in the view model's controlsVisible flag. Hiding fades the container to transparent and
 * then runs HideOverlayRunnable. Showing makes the container visible before fading it in, because
 * otherwise the fade could not be seen.
 */
package app.videochat.webrtc;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.mivonia.community.videochat.VideoChatActivity;

public final class ToggleOverlayListener implements View.OnClickListener {

    private final VideoChatActivity activity;

    public ToggleOverlayListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoChatActivity act = activity;

        act.buttonContainer.clearAnimation();

        ViewPropertyAnimator animation;
        if (act.callViewModel.controlsVisible) {
            // The flag flips right away rather than when the fade ends, so a second quick tap
            // reverses direction.
            act.callViewModel.controlsVisible = false;
            animation = act.buttonContainer.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .withEndAction(new HideOverlayRunnable(act));
        } else {
            act.callViewModel.controlsVisible = true;
            act.buttonContainer.setVisibility(View.VISIBLE);
            animation = act.buttonContainer.animate()
                    .alpha(1f)
                    .setDuration(150);
        }
        animation.start();
    }
}
