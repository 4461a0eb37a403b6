/*
 * Shows the loading layout when the observed flag turns true and hides it when the flag turns
 * false.
 */
package app.report;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import app.util.ViewUtils;

public final class LoadingObserver implements Observer<Boolean> {
    public final ConstraintLayout loadingView;

    @Override
    public final void onChanged(Boolean it) {
        // The Boolean is unboxed here, so a null value throws a NullPointerException instead of
        // hiding the layout.
        if (it) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
    }

    public LoadingObserver(ConstraintLayout loadingView) {
        this.loadingView = loadingView;
    }
}
