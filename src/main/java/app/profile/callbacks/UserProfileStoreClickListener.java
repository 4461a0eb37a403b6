/*
 * Click listener that opens the store from the profile screen. It passes the viewer's session,
 * read at click time, and the value 1 to StoreActivity.start.
 */
package app.profile.callbacks;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.UserSession;

public final class UserProfileStoreClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileStoreClickListener(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActivity activity = this.activity;
        UserSession user = activity.user;
        StoreActivity.start(activity, user, 1);
    }

}
