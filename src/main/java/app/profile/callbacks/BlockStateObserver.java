/*
 * Observer that re-runs the profile screen's online-status binding whenever the observed value
 * changes, using the image and text views given at construction. The new value passed to onChanged
 * is ignored, because the binding reads the state it needs from the activity itself.
 */
package app.profile.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

public final class BlockStateObserver implements Observer {

    public final UserProfileActivity activity;
    public final ImageView imageView;
    public final TextView textView;

    public BlockStateObserver(UserProfileActivity userProfileActivity, ImageView imageView, TextView textView) {
        this.activity = userProfileActivity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onChanged(Object obj) {
        UserProfileActivity.bindOnlineStatus(activity, imageView, textView);
    }

}
