/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * Never created here: the stand-in opens no data channels.
 */
package org.webrtc;

public final class DataChannel {
    private DataChannel() {
    }
}
