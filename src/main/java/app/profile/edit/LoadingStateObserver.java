/*
 * Swaps the loading overlay and the profile scroll view as the observed flag changes. True fades
 * the overlay in and hides the profile; false hides the overlay and fades the profile in.
 */
package app.profile.edit;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class LoadingStateObserver implements Observer<Boolean> {
    public final ConstraintLayout loading;
    public final ScrollView profileLayout;

    @Override
    public final void onChanged(Boolean status) {
        // Expects a non-null value, because a null Boolean throws on unboxing.
        if (status) {
            ViewUtils.fadeIn(loading);
            Intrinsics.checkNotNullExpressionValue(profileLayout, "profileLayout");
            ViewUtils.hide(profileLayout);
        } else {
            ViewUtils.hide(loading);
            Intrinsics.checkNotNullExpressionValue(profileLayout, "profileLayout");
            ViewUtils.fadeIn(profileLayout);
        }
    }

    public LoadingStateObserver(ConstraintLayout loading, ScrollView profileLayout) {
        this.loading = loading;
        this.profileLayout = profileLayout;
    }
}
