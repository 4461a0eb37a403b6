/*
 * Stand-in for WebRTC (org.webrtc): the served AAR is JNI-only and its native code does not load on a
 * desktop JVM (see README, "Stubs and stand-ins"). Only the members the app calls; no real media.
 * Draws nothing: a plain SurfaceView that can be attached to a track as its sink.
 */
package org.webrtc;

import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(android.content.Context context) {
        super(context);
    }

    public SurfaceViewRenderer(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No-op here; WebRTC's sets up EGL rendering.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void setMirror(boolean mirror) {
    }

    public void release() {
    }
}
