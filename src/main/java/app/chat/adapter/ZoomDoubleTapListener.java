/*
 * Resets a ZoomRecycleView to its unzoomed state on double tap. It clears the touch mode, sets the
 * scale to 1, and zeroes the last scale factor, the drag start, and both the current and saved
 * translations. It then calls applyZoom so the view uses the reset values.
 */
package app.chat.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mivonia.community.recycler.ZoomRecycleView;

/**
 * Double tap listener to reset zoom
 */
public final class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomRecycleView chatView;

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        chatView.mode = ZoomRecycleView.TouchMode.NONE;
        chatView.zoomScale = 1f;
        chatView.lastScaleFactor = 0f;
        chatView.dragStartX = 0f;
        chatView.dragStartY = 0f;
        chatView.translateX = 0f;
        chatView.translateY = 0f;
        chatView.savedTranslateX = 0f;
        chatView.savedTranslateY = 0f;
        chatView.applyZoom();
        // Returning true marks the double tap as handled.
        return true;
    }

    public ZoomDoubleTapListener(ZoomRecycleView chatView) {
        this.chatView = chatView;
    }
}
