/*
 * Forwards each loading-state change to the settings activity's loading handler along with the
 * loading layout. The Boolean itself is not passed on, so any emission, true or false, runs the
 * same call.
 */
package app.settings.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.mivonia.community.activity.settings.SettingsActivity;

public final class LoadingStateObserver implements Observer<Boolean> {
    public final SettingsActivity settingsActivity;
    public final ConstraintLayout loadingLayout;

    public LoadingStateObserver(SettingsActivity settingsActivity2, ConstraintLayout constraintLayout) {
        this.settingsActivity = settingsActivity2;
        this.loadingLayout = constraintLayout;
    }

    @Override
    public final void onChanged(Boolean bool) {
        SettingsActivity settingsActivity2 = this.settingsActivity;
        ConstraintLayout constraintLayout = this.loadingLayout;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        // Both the activity and the layout must be non-null, or these checks throw before the
        // handler runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintLayout, "$loading");
        SettingsActivity.onLoadingChanged(settingsActivity2, constraintLayout);
    }
}
