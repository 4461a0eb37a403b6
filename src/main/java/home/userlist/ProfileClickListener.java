/*
 * Opens the listed user's profile when the row avatar is tapped. It first sets the entry's
 * newAlert flag to false, which hides the row's alert icon through NewAlertObserver. Then it
 * launches UserProfileActivity with the adapter's context, the session and the entry's rdid.
 */
package home.userlist;

import android.view.View;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final FavoriteEntry item;
    public final UserListAdapter adapter;

    public ProfileClickListener(FavoriteEntry favoriteEntry, UserListAdapter userListAdapter) {
        this.item = favoriteEntry;
        this.adapter = userListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteEntry item2 = this.item;
        UserListAdapter adapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(item2, "$item");
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        item2.newAlert.setValue(false);
        UserProfileActivity.launch(adapter2.context, adapter2.user, item2.getRdid(), null);
    }
}
