/*
 * LiveData observer that, on every change, has the activity recompute the given progress bar's
 * visibility through ProfileActivity.access$updateLoadingVisibility.
 */
package app.profile.edit;

import android.widget.ProgressBar;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class ProgressObserver2 implements androidx.lifecycle.Observer {
    public final ProfileActivity activity;
    public final ProgressBar progressBar;

    public ProgressObserver2(final ProfileActivity activity, final ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(final Object o) {
        final ProfileActivity activity = this.activity;
        final ProgressBar progressBar = this.progressBar;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        // The emitted value is never passed on, so any emission, including a repeated value, just
        // triggers the update.
        ProfileActivity.access$updateLoadingVisibility(activity, progressBar);
    }
}
