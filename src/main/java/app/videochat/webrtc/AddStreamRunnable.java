/*
 * Attaches an incoming remote WebRTC stream to the call screen on the UI thread. If the stream has
 * at least one video track, the first track renders into the activity's remote view. If the track
 * list is null or empty, or attaching throws, the no-video layout is shown instead.
 */
package app.videochat.webrtc;

import android.view.View;

import com.mivonia.community.videochat.VideoChatActivity;

import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

public final class AddStreamRunnable implements Runnable {

    private final VideoChatActivity activity;
    private final MediaStream remoteStream;

    public AddStreamRunnable(VideoChatActivity activity, MediaStream remoteStream) {
        this.activity = activity;
        this.remoteStream = remoteStream;
    }

    @Override
    public void run() {
        VideoChatActivity act = activity;
        MediaStream mediaStream = remoteStream;
        try {
            if (mediaStream.videoTracks != null && mediaStream.videoTracks.size() > 0) {
                VideoTrack videoTrack = mediaStream.videoTracks.get(0);
                videoTrack.addSink(act.remoteView);
            } else {
                act.noVideoLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            act.noVideoLayout.setVisibility(View.VISIBLE);
        }
        // This runs after the success path and after the catch, so the loading bar is hidden
        // whether or not video could be attached.
        act.loadingBar.setVisibility(View.GONE);
    }
}
