/*
 * Switches between a loading layout and the settings scroll view according to an observed flag.
 * True shows the loading layout and hides the scroll view; false does the reverse.
 */
package app.settings.listeners;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

import app.util.ViewUtils;

public final class LoadingToggleObserver implements Observer<Boolean> {
    public final ConstraintLayout loadingLayout;
    public final ScrollView scrollView;

    public LoadingToggleObserver(ConstraintLayout constraintLayout, ScrollView scrollView2) {
        this.loadingLayout = constraintLayout;
        this.scrollView = scrollView2;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ConstraintLayout constraintLayout = this.loadingLayout;
        ScrollView scrollView2 = this.scrollView;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintLayout, "$loadingSettings");
        // A null value throws here rather than being treated as false.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            ViewUtils.showView(constraintLayout);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollView2, "scrollView");
            ViewUtils.hideView(scrollView2);
            // Returns early so the false branch below cannot undo the switch just made.
            return;
        }
        // Reached only for false: the loading layout is hidden before the scroll view is shown
        // again.
        ViewUtils.hideView(constraintLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scrollView2, "scrollView");
        ViewUtils.showView(scrollView2);
    }
}
