/*
 * Callback that takes a JSON object from its caller, passes it to the profile activity's
 * showProfile, and returns Unit. The argument is cast to JSONObject and null-checked, so a value
 * of another type or a null makes invoke throw before the profile is touched.
 */
package app.profile.callbacks;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileDataHandler extends Lambda implements Function1 {
    public final UserProfileActivity activity;

    @Override
    public Object invoke(Object obj) {
        JSONObject it = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        UserProfileActivity activity = this.activity;
        int i = UserProfileActivity.companionId;
        activity.showProfile(it);

        return Unit.INSTANCE;
    }

    public ProfileDataHandler(UserProfileActivity userProfileActivity) {
        super(1);
        this.activity = userProfileActivity;
    }
}
