/*
 * No-argument callback that shows a short toast with the username, built from the
 * profile_request_activation_success string, after an unlock request is sent. It returns Unit, as
 * its Kotlin Function0 type requires. Unlike the block action, it leaves the profile screen open.
 */
package app.profile.callbacks;

import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockRequestSentAction extends Lambda implements Function0 {

    public final UserProfileActivity activity;
    public final String profileUsername;

    public UnlockRequestSentAction(UserProfileActivity userProfileActivity, String str) {
        super(0);
        this.activity = userProfileActivity;
        this.profileUsername = str;
    }

    @Override
    public Object invoke() {
        Toast.makeText(activity, activity.getString(R.string.profile_request_activation_success, profileUsername), 0).show();
        return Unit.INSTANCE;
    }

}
