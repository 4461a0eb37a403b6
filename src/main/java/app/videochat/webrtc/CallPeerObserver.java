/*
 * Reacts to the peer-connection events that matter for the call and leaves all other events to
 * LoggingPeerObserver. A new remote stream is stored on the view model and attached on the UI
 * thread. Each locally gathered ICE candidate is sent out through signaling. An ICE FAILED state
 * ends the call with the "network disconnect" message.
 */
package app.videochat.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public class CallPeerObserver extends LoggingPeerObserver {

    private final VideoChatViewModel videoCall;

    public CallPeerObserver(VideoChatViewModel videoCall) {
        this.videoCall = videoCall;
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {

        String log = "onAddStream() called with: mediaStream = [" + mediaStream + "]";

        videoCall.remoteStream = mediaStream;

        // Peer-connection callbacks do not arrive on the main thread, so view changes are posted
        // through runOnUiThread.
        videoCall.activity.runOnUiThread(new AddStreamRunnable(videoCall.activity, mediaStream));
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

        String log = "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]";

        videoCall.sendIceCandidate(iceCandidate);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        String log = "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]";

        // Other states, including DISCONNECTED, are ignored; only FAILED ends the call.
        if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            VideoChatViewModel vm = videoCall;
            vm.activity.runOnUiThread(new ShowErrorRunnable(vm, "network disconnect"));
        }
    }
}
