/*
 * Layout listener that decides whether the soft keyboard is open by comparing the root view's
 * height with the height of the visible window frame, and reports only changes of that state to
 * its ResultListener.
 */
package app.login;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import app.api.ResultListener;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ResultListener callback;
    /**
     * Last state reported; it starts false, so a layout with the keyboard already open produces
     * the first callback.
     */
    public boolean keyboardShown;
    public final View rootView;
    public final int thresholdDp = 148;
    public final Rect visibleFrame = new Rect();

    public KeyboardVisibilityListener(View rootView2, ResultListener callback2) {
        this.rootView = rootView2;
        this.callback = callback2;
    }

    @Override
    public void onGlobalLayout() {
        DisplayMetrics displayMetrics = this.rootView.getResources().getDisplayMetrics();
        // threshold converted from dp to pixels
        int thresholdPixels = (int) TypedValue.applyDimension(1, (float) this.thresholdDp, displayMetrics);
        this.rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
        // Example: a 2000 px root with a 1200 px tall visible frame leaves an 800 px gap; at
        // density 2.75 the 148 dp threshold is 407 px, so the keyboard counts as shown.
        boolean newKeyboardShown = this.rootView.getRootView().getHeight() - (this.visibleFrame.bottom - this.visibleFrame.top) >= thresholdPixels;
        if (newKeyboardShown != this.keyboardShown) {
            this.keyboardShown = newKeyboardShown;
            this.callback.onResult(newKeyboardShown);
        }
    }
}
