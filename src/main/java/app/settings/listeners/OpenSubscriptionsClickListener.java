/*
 * Opens the Play Store's subscription management page for this app's package with a view intent
 * when tapped. It shows a short generic error toast if starting that activity fails.
 */
package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.settings.SettingsActivity;

public final class OpenSubscriptionsClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public OpenSubscriptionsClickListener(SettingsActivity settingsActivity2) {
        this.settingsActivity = settingsActivity2;
    }

    public final void onClick(View view) {
        SettingsActivity settingsActivity2 = this.settingsActivity;
        int i = SettingsActivity.NONE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsActivity2, "this$0");
        // Any exception, such as no installed app able to handle the intent, is caught so a failed
        // launch ends in the toast rather than a crash.
        try {
            settingsActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("https://play.google.com/store/account/subscriptions?package=", "com.mivonia.community"))));
        } catch (Exception unused) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(settingsActivity2, settingsActivity2.getResources().getString(R.string.generic_error), 0).show();
        }
    }
}
