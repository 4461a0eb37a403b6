/*
 * Opens the SMS check screen with the current session attached, as a plain start rather than for a
 * result, using a custom transition.
 */
package app.profile.edit;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import app.core.UserSession;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class SmsCheckClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        UserSession session = activity.user;
        // An unset session throws before anything is started.
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        Intent smsIntent =
                new Intent(activity, SmsCheckActivity.class);
        ViewUtils.putObjectExtra(
                smsIntent,
                "session",
                session
        );
        // makeCustomAnimation takes the enter animation and then the exit animation. The new
        // screen slides in from the bottom while this one uses transition_keep.
        activity.startActivity(
                smsIntent,
                ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_bottom,
                        R.anim.transition_keep
                )
                        .toBundle()
        );
    }

    public SmsCheckClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
