/*
 * Base PeerConnection.Observer that implements every callback with no effect beyond building a
 * description string, so subclasses override only the events they need. Callbacks that have
 * default interface methods delegate to those defaults. CallPeerObserver extends it for the live
 * call.
 */
package app.videochat.webrtc;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public class LoggingPeerObserver implements PeerConnection.Observer {

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        String log = "onSignalingChange() called with: signalingState = [" + signalingState + "]";
    }

    /**
     * CallPeerObserver overrides this to end the call on FAILED; in this class no state has an
     * effect.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        String log = "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]";
    }

    /**
     * Delegates to the interface default, so the library's own behavior for the standardized ICE
     * state is kept.
     */
    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(newState);
    }

    /**
     * Delegates to the interface default rather than reacting to peer-connection state changes.
     */
    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        PeerConnection.Observer.super.onConnectionChange(newState);
    }

    /**
     * Left empty; the receiving flag is not used anywhere in this package.
     */
    @Override
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

        String log = "onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]";
    }

    /**
     * Candidates are not forwarded here; CallPeerObserver overrides this to send each one through
     * signaling.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

        String log = "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]";
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

        String log = "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]";
    }

    /**
     * Remote streams are not attached here; CallPeerObserver overrides this to show the stream on
     * screen.
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {

        String log = "onAddStream() called with: mediaStream = [" + mediaStream + "]";
    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        // Delegates to the interface default; changes of candidate pair are not tracked.
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

        String log = "onRemoveStream() called with: mediaStream = [" + mediaStream + "]";
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

        String log = "onDataChannel() called with: dataChannel = [" + dataChannel + "]";
    }

    /**
     * Renegotiation requests are ignored here; in this package, offers are created only in
     * VideoChatViewModel.startCall.
     */
    @Override
    public void onRenegotiationNeeded() {

    }

    /**
     * Track-level additions are not handled; remote media reaches the call through onAddStream
     * instead.
     */
    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        String log = "onAddTrack() called with: rtpReceiver = [" + rtpReceiver + "], mediaStreams = [" + mediaStreams + "]";
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
        // Delegates to the interface default for transceiver events.
        PeerConnection.Observer.super.onTrack(transceiver);
    }
}
