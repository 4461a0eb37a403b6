/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * Results of create/set offer and answer; the stand-in calls them on its signaling thread.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
