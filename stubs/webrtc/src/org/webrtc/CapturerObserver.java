/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * The stand-in camera delivers no frames, so nothing is called on it.
 */
package org.webrtc;

public interface CapturerObserver {
}
