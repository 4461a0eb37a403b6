/*
 * Click handler for a back control on the profile screen that calls the activity's onBackPressed,
 * giving the same result as the system back button.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    @Override
    public final void onClick(View it) {
        ComponentActivity this$0 = this.activity;
        int i = UserProfileActivity.companionId;
        // Fails on the first click, not at construction, if the activity passed in was null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    public ProfileBackClickListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }
}
