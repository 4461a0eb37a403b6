/*
 * Observer that refreshes a loading ConstraintLayout whenever a Boolean LiveData emits. The
 * emitted value is ignored; SettingsActivity.updateLoadingState decides from the activity's own
 * state what the layout shows.
 */
package app.settings.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class LoadingStateObserver2 implements Observer<Boolean> {
    public final SettingsActivity activity;
    public final ConstraintLayout loading;

    @Override
    public final void onChanged(Boolean toggle) {
        SettingsActivity.updateLoadingState(activity, loading);
    }

    public LoadingStateObserver2(SettingsActivity activity, ConstraintLayout loading) {
        this.activity = activity;
        this.loading = loading;
    }
}
