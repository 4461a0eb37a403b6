/*
 * Whenever the observed flag changes, whatever its value, calls
 * ProfileActivity.updateLoadingVisibility with the activity and the progress bar.
 */
package app.profile.edit;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class ProgressObserver implements Observer<Boolean> {
    public final ProfileActivity activity;
    public final ProgressBar progressBar;

    @Override
    public final void onChanged(Boolean isSaving) {
        ProfileActivity.updateLoadingVisibility(activity, progressBar);
    }

    public ProgressObserver(ProfileActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
}
