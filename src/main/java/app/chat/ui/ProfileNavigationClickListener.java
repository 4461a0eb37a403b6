/*
 * Click handler that opens the other user's profile from the chat screen, or goes back instead
 * when the chat was itself opened from that profile, so the two screens do not keep stacking on
 * each other. It needs the session and rdid to launch UserProfileActivity.
 */
package app.chat.ui;

import android.view.View;

import app.core.UserSession;

import com.mivonia.community.activity.user_chat.UserChatActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileNavigationClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    public final UserSession user;

    public final String rdid;

    @Override
    public final void onClick(View it) {
        UserChatActivity this$0 = this.activity;
        UserSession $user = this.user;
        String $rdid = this.rdid;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($user, "$user");
        // Null captured values fail here, before any navigation happens.
        Intrinsics.checkNotNullParameter($rdid, "$rdid");
        // Coming back from the profile screen: just return instead of opening it again
        if (Intrinsics.areEqual(this$0.getIntent().getStringExtra("FROM_ACTIVITY"), UserProfileActivity.class.getSimpleName())) {
            this$0.onBackPressed();
        } else {
            // Passes UserChatActivity's simple name as the caller, the same kind of class-name
            // value that the check above compares the FROM_ACTIVITY extra against.
            UserProfileActivity.launch(this$0, $user, $rdid, UserChatActivity.class.getSimpleName());
        }
    }

    public ProfileNavigationClickListener(UserChatActivity userChatActivity, UserSession $user, String $rdid) {
        this.activity = userChatActivity;
        this.user = $user;
        this.rdid = $rdid;
    }
}
