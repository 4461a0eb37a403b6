/*
 * Opens the ask-question screen for the profile being viewed when its view is clicked. The click
 * handler builds an Intent that carries the viewer's session object under "session" and the
 * profile's id and username under "rdid" and "username", then starts that activity from the
 * profile screen.
 */
package app.profile.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.ask_question.AskQuestionActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.UserSession;

import app.util.ViewUtils;

public final class AskQuestionClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;
    public final String userRdid;
    public final String profileUsername;

    public AskQuestionClickListener(UserProfileActivity userProfileActivity, String str, String str2) {
        this.activity = userProfileActivity;
        this.userRdid = str;
        this.profileUsername = str2;
    }

    @Override
    public final void onClick(View view) {
        // The session is read from the activity at click time, not captured when the listener is
        // built.
        UserSession user = activity.user;
        Intent intent = new Intent(activity, AskQuestionActivity.class);
        ViewUtils.putObjectExtra(intent, "session", user);
        intent.putExtra("rdid", userRdid);
        intent.putExtra("username", profileUsername);
        activity.startActivity(intent);
    }

}
