/*
 * Shows the progress bar (VISIBLE, 0) while the observed flag is true and removes it from the
 * layout (GONE, 8) when false; a null value fails the check and throws.
 */
package app.community.home;

import android.widget.ProgressBar;

public final class ProgressVisibilityObserver implements androidx.lifecycle.Observer {
    public final ProgressBar progressBar;

    public ProgressVisibilityObserver(ProgressBar progressBar2) {
        this.progressBar = progressBar2;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressBar progressBar2 = this.progressBar;
        Boolean bool = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
        progressBar2.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
