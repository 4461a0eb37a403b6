/*
 * Mute button handler that flips the enabled flag on the view model's audio track, which mutes or
 * unmutes the outgoing audio, and then refreshes the activity's controls.
 */
package app.videochat.webrtc;

import android.view.View;

import com.mivonia.community.videochat.VideoChatActivity;

public final class MicToggleListener implements View.OnClickListener {

    private final VideoChatActivity activity;

    public MicToggleListener(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoChatActivity act = activity;
        VideoChatViewModel vm = act.callViewModel;

        // The track's own enabled state is the source of truth here, so repeated taps alternate
        // correctly.
        boolean micOn = vm.audioTrack.enabled();
        vm.audioTrack.setEnabled(!micOn);

        act.refreshUi();
    }
}
