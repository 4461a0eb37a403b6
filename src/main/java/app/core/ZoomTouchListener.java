/*
 * Touch handler for ZoomLayout that turns raw events into drag and scale state on the layout. The
 * action switch updates touchMode, the stored touch origin, the pivot and the translation. The
 * event then goes to the gesture detector, and to the scale detector only if the gesture detector
 * did not consume it. After that, the translation is clamped and the layout applies its transform.
 * The state lives in the layout's own fields.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mivonia.community.ZoomLayout;

import java.util.Objects;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final GestureDetector $gestureDetector;
    public final ScaleGestureDetector $scaleGestureDetector;
    public final ZoomLayout this$0;

    public ZoomTouchListener(ZoomLayout zoomLayout, GestureDetector gestureDetector, ScaleGestureDetector scaleGestureDetector) {
        this.this$0 = zoomLayout;
        this.$gestureDetector = gestureDetector;
        this.$scaleGestureDetector = scaleGestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZoomLayout zoomLayout = this.this$0;
        GestureDetector gestureDetector = this.$gestureDetector;
        ScaleGestureDetector scaleGestureDetector = this.$scaleGestureDetector;
        Objects.requireNonNull(zoomLayout);
        // Masking with 255 keeps the action code and drops the pointer index bits: 0 is DOWN, 1
        // UP, 2 MOVE, 5 POINTER_DOWN and 6 POINTER_UP.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 5) {
                        zoomLayout.touchMode = 3;
                    } else if (action == 6) {
                        zoomLayout.touchMode = 1;
                    }
                } else if (zoomLayout.touchMode == 2) {
                    zoomLayout.translationX = motionEvent.getX() - zoomLayout.lastTouchX;
                    zoomLayout.translationY = motionEvent.getY() - zoomLayout.lastTouchY;
                }
            } else {
                view.performClick();
                zoomLayout.touchMode = 1;
                // The pivot keeps the final offset, so the next drag continues from where this one
                // ended.
                zoomLayout.pivotX = zoomLayout.translationX;
                zoomLayout.pivotY = zoomLayout.translationY;
            }
        } else if (zoomLayout.scale > 1.0f) {
            zoomLayout.touchMode = 2;
            zoomLayout.lastTouchX = motionEvent.getX() - zoomLayout.pivotX;
            zoomLayout.lastTouchY = motionEvent.getY() - zoomLayout.pivotY;
        }
        if (!gestureDetector.onTouchEvent(motionEvent)) {
            scaleGestureDetector.onTouchEvent(motionEvent);
            int i = zoomLayout.touchMode;
            if ((i == 2 && zoomLayout.scale >= 1.0f) || i == 3) {
                zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
                // The limit is (w - w/scale)/2 times scale; for width 1000 and scale 2 that is 250
                // times 2, so translationX stays between -500 and 500.
                float width = (zoomLayout.getContent().getWidth() - (zoomLayout.getContent().getWidth() / zoomLayout.scale)) / 2.0f;
                float f = zoomLayout.scale;
                float height = (zoomLayout.getContent().getHeight() - (zoomLayout.getContent().getHeight() / zoomLayout.scale)) / 2.0f;
                float f2 = zoomLayout.scale;
                zoomLayout.translationX = Math.min(Math.max(zoomLayout.translationX, -(width * f)), width * f);
                zoomLayout.translationY = Math.min(Math.max(zoomLayout.translationY, -(height * f2)), height * f2);
                zoomLayout.getContent().getWidth();
                zoomLayout.applyTransform();
            }
        }
        // Always true, so this listener consumes every touch event.
        return true;
    }
}
