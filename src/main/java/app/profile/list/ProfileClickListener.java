/*
 * Click handler on an unlocked user row that opens that user's profile screen with the adapter's
 * session and the item's rdid, passing null as the last argument. When the tab fragment has no
 * activity, because it is detached, the tap is ignored.
 */
package app.profile.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final UserListAdapter this$0;

    public final UserItem item;

    @Override
    public final void onClick(View view) {
        UserListAdapter adapter = this$0;
        UserItem item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        FragmentActivity activity = adapter.tab.getActivity();
        if (activity != null) {
            UserProfileActivity.launch(activity, adapter.user, item.rdid, null);
        }
    }

    public ProfileClickListener(UserListAdapter this$0, UserItem item) {
        this.this$0 = this$0;
        this.item = item;
    }
}
