/*
 * Routes a click on a settings view to the activity's back handling, so the view acts like the
 * system back button, including any callbacks registered with the activity's
 * OnBackPressedDispatcher.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.mivonia.community.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity componentActivity = this.activity;
        Intrinsics.checkNotNullParameter(componentActivity, "this$0");
        componentActivity.onBackPressed();
    }

    public BackPressClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
