/*
 * When the offer from startCall has been created, sets it as the local description and sends it to
 * the peer through CallController, which emits it as type "offer".
 */
package app.videochat.webrtc;

import org.webrtc.SessionDescription;

public class LocalOfferSdpObserver extends LoggingSdpObserver {

    private final VideoChatViewModel videoCall;

    public LocalOfferSdpObserver(VideoChatViewModel videoCall, String logTag) {
        super(logTag);
        this.videoCall = videoCall;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        videoCall.peerConnection.setLocalDescription(new LoggingSdpObserver("localSetLocalDesc"), sessionDescription);
        CallController.getInstance().sendSessionDescription(sessionDescription);
    }
}
