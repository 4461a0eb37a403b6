/*
 * Opens the report-user screen for the profile being viewed. On click it builds an Intent with the
 * viewer's session object under "session" and the profile's id and username under
 * "USER_PROFILE_ID" and "USER_USERNAME". These keys differ from the lower-case ones the
 * ask-question listener uses. It then starts the screen from the profile activity.
 */
package app.profile.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.report_user.ReportUserActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.UserSession;

import app.util.ViewUtils;

public final class ReportUserClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;
    public final String userRdid;
    public final String profileUsername;

    public ReportUserClickListener(UserProfileActivity userProfileActivity, String str, String str2) {
        this.activity = userProfileActivity;
        this.userRdid = str;
        this.profileUsername = str2;
    }

    @Override
    public final void onClick(View view) {
        UserSession user = activity.user;
        Intent intent = new Intent(activity, ReportUserActivity.class);
        ViewUtils.putObjectExtra(intent, "session", user);
        intent.putExtra("USER_PROFILE_ID", userRdid);
        intent.putExtra("USER_USERNAME", profileUsername);
        activity.startActivity(intent);
    }

}
