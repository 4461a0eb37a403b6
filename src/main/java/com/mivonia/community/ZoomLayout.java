/*
 * A frame layout that zooms and pans its first child view. Touch events go to a ZoomTouchListener
 * holding both a gesture detector and a scale detector, and the scale detector reports back to
 * this class. Shared state such as scale and translation lives in public fields. onScale only
 * updates scale, and the child changes only when applyTransform copies the fields onto it.
 */
package com.mivonia.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import app.core.ZoomGestureListener;
import app.core.ZoomTouchListener;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {


    public float translationX = 0f;
    public float translationY = 0f;

    public float lastScaleFactor = 0f;
    public float lastTouchX = 0f;
    public float lastTouchY = 0f;

    public float pivotX = 0f;
    public float pivotY = 0f;

    public    int touchMode   = 1;
public float scale = 1f;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScaleGestureDetector.OnScaleGestureListener scaleListener = this;

        GestureDetector.SimpleOnGestureListener gestureListener = new ZoomGestureListener(this);
        ScaleGestureDetector zoomGesture = new ScaleGestureDetector(context, scaleListener);
        GestureDetector     detector = new GestureDetector(context, gestureListener);
        OnTouchListener     listenter = new ZoomTouchListener(this, detector, zoomGesture);
        setOnTouchListener(listenter);
    }


    /**
     * Applies one scale to both axes about the child's current pivot, plus the translation in
     * pixels; it throws if the layout has no child, since getChildAt(0) is then null.
     */
    public final void applyTransform() {
        getContent().setScaleX(scale);
        getContent().setScaleY(scale);

        getContent().setTranslationX(translationX);
        getContent().setTranslationY(translationY);
    }

    public final View getContent() {
        return getChildAt(0);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }


    @Override
    public boolean     onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // A factor whose sign differs from the previous one only resets the tracking.
        if (lastScaleFactor != 0 && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0;
            // Returning true marks the event handled, so this factor is dropped rather than
            // carried into the next one.
            return true;
        }

        scale *= scaleFactor;
        // Clamped to 1 through 4: at scale 3.5 a factor of 1.5 gives 5.25, which is stored as 4.
        scale = Math.max(1f, Math.min(scale, 4f));
        lastScaleFactor = scaleFactor;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
