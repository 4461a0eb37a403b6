/*
 * SdpObserver base whose callbacks only build a description string or do nothing. Subclasses
 * override only onCreateSuccess. The field initializer runs before the constructor body, so the
 * tag becomes the runtime class's canonical name, a space, and the label. Example:
 * "localSetRemote" yields "app.videochat.webrtc.LoggingSdpObserver localSetRemote".
 */
package app.videochat.webrtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class LoggingSdpObserver implements SdpObserver {

    public String logTag = getClass().getCanonicalName();

    public LoggingSdpObserver(String logTag) {
        this.logTag = this.logTag + " " + logTag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {

        String log = "onCreateSuccess() called with: sessionDescription = [" + sessionDescription + "]";
    }

    @Override
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(String s) {

    }

    @Override
    public void onSetFailure(String s) {

    }
}
