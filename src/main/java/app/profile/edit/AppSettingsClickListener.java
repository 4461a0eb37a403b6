/*
 * Sends the user to the system's app details settings screen for a fixed package URI when a dialog
 * button is pressed. The dialog and the button index are not read, so it acts the same for any
 * button it is attached to.
 */
package app.profile.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.mivonia.community"));
        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK starts the settings screen in a separate task rather than on this activity's
        // stack.
        appSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(appSettingsIntent);
    }

    public AppSettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
