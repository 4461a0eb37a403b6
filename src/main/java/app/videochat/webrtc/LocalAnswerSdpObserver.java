/*
 * When the local answer has been created, sets it as this side's local description and sends it to
 * the peer through CallController. The result of setting it goes only to a plain
 * LoggingSdpObserver.
 */
package app.videochat.webrtc;

import org.webrtc.SessionDescription;

public class LocalAnswerSdpObserver extends LoggingSdpObserver {

    private final VideoChatViewModel videoCall;

    public LocalAnswerSdpObserver(VideoChatViewModel videoCall, String logTag) {
        super(logTag);
        this.videoCall = videoCall;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        videoCall.peerConnection.setLocalDescription(new LoggingSdpObserver("localSetLocal"), sessionDescription);
        CallController.getInstance().sendSessionDescription(sessionDescription);
    }
}
