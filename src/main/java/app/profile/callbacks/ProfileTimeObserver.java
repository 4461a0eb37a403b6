/*
 * Observer that refreshes the profile's online status each time a new Long time value arrives. The
 * value itself is never read. UserProfileActivity.bindOnlineStatus is called with the activity,
 * the avatar view and the status text view, so even a null value triggers a refresh.
 */
package app.profile.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileTimeObserver implements Observer<Long> {
    public final UserProfileActivity activity;

    public final ImageView avatarView;
    public final TextView statusView;

    @Override
    public final void onChanged(Long time) {
        UserProfileActivity this$0 = this.activity;
        ImageView $avatarView = this.avatarView;
        TextView $statusView = this.statusView;
        int i = UserProfileActivity.companionId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UserProfileActivity.bindOnlineStatus(this$0, $avatarView, $statusView);
    }

    public ProfileTimeObserver(UserProfileActivity userProfileActivity, ImageView imageView, TextView textView) {
        this.activity = userProfileActivity;
        this.avatarView = imageView;
        this.statusView = textView;
    }
}
