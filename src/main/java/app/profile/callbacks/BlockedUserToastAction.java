/*
 * No-argument callback that shows a toast naming the blocked user and then leaves the profile
 * screen through onBackPressed. It returns Unit, as its Kotlin Function0 type requires.
 */
package app.profile.callbacks;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockedUserToastAction extends Lambda implements Function0 {

    public final UserProfileActivity activity;
    public final String profileUsername;

    public BlockedUserToastAction(UserProfileActivity userProfileActivity, String str) {
        super(0);
        this.activity = userProfileActivity;
        this.profileUsername = str;
    }

    @Override
    public Object invoke() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getString(R.string.toast_blocked_user, profileUsername), 0).show();
        activity.onBackPressed();
        return Unit.INSTANCE;
    }

}
