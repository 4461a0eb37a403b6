/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * No microphone is opened.
 */
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
