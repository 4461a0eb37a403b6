/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * A candidate line, as the signaling carries it.
 */
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }
}
