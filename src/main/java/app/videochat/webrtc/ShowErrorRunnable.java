/*
 * Ends the call on the activity with the given error text. Callers post it through runOnUiThread
 * because they run on socket or peer-connection threads.
 */
package app.videochat.webrtc;

public final class ShowErrorRunnable implements Runnable {

    private final VideoChatViewModel videoCall;
    private final String errorMessage;

    public ShowErrorRunnable(VideoChatViewModel videoCall, String errorMessage) {
        this.videoCall = videoCall;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        videoCall.activity.endCall(errorMessage);
    }
}
