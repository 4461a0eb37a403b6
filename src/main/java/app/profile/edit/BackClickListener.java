/*
 * Routes a click on the back button through the activity's onBackPressed, so it goes the same way
 * as the system back action.
 */
package app.profile.edit;

import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

/*
Handles the click event of the back button.
*/
public final class BackClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
