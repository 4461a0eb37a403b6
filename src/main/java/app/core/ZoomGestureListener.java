/*
 * Double-tap listener that resets a ZoomLayout. It sets the scale back to 1, sets every
 * translation, pivot, last-scale and last-touch value to zero and sets touchMode to 1, then calls
 * applyTransform with these values. It returns the base class result, so the double tap is not
 * reported as consumed.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mivonia.community.ZoomLayout;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomLayout layout;

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        ZoomLayout zoomLayout = this.layout;
        zoomLayout.touchMode = 1;
        zoomLayout.scale = 1.0f;
        zoomLayout.lastScaleFactor = 0.0f;
        zoomLayout.lastTouchX = 0.0f;
        zoomLayout.lastTouchY = 0.0f;
        zoomLayout.translationX = 0.0f;
        zoomLayout.translationY = 0.0f;
        zoomLayout.pivotX = 0.0f;
        zoomLayout.pivotY = 0.0f;
        zoomLayout.applyTransform();
        return super.onDoubleTap(event);
    }

    public ZoomGestureListener(ZoomLayout layout) {
        this.layout = layout;
    }
}
