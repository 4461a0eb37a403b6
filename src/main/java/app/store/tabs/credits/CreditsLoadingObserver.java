/*
 * Swaps the credits content and its loading overlay according to the view model's loading flag, so
 * only one of the two is shown at a time.
 */
package app.store.tabs.credits;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class CreditsLoadingObserver implements Observer {
    public final ConstraintLayout loadingCredits;
    public final ScrollView content;

    public CreditsLoadingObserver(ConstraintLayout constraintLayout, ScrollView scrollView) {
        this.loadingCredits = constraintLayout;
        this.content = scrollView;
    }

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout loadingCredits = this.loadingCredits;
        ScrollView content = this.content;
        Boolean isLoading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(loadingCredits, "$loadingCredits");
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        // True fades in the overlay and hides the scroll content; false does the reverse.
        if (isLoading.booleanValue()) {
            ViewUtils.fadeIn(loadingCredits);
            ViewUtils.hide(content);
            return;
        }
        ViewUtils.hide(loadingCredits);
        ViewUtils.fadeIn(content);
    }
}
