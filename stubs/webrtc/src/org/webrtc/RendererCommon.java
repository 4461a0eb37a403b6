/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * Renderer events are never reported: the stand-in renders no frames.
 */
package org.webrtc;

public final class RendererCommon {
    private RendererCommon() {
    }

    /**
     * Empty here; WebRTC's declares frame callbacks.
     */
    public interface RendererEvents {
    }
}
