package app.profile.boost;

import android.view.View;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

/**
 * A new listener is made per bind, so a click opens the user of the item bound at that time.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final BoostAdapter adapter;
    public final ProfileItem item;

    public ProfileClickListener(BoostAdapter adapter, ProfileItem profileItem) {
        this.adapter = adapter;
        this.item = profileItem;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActivity.launch(adapter.context, adapter.user, item.userId, null);
    }
}
