/*
 * Opens the store from a VIP banner: when the banner's become-VIP button is clicked, StoreActivity
 * starts with the adapter's context, its user session and 1 as the last argument.
 */
package home.userlist;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BecomeVipListener implements View.OnClickListener {
    public final UserListAdapter adapter;

    public BecomeVipListener(UserListAdapter userListAdapter) {
        this.adapter = userListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserListAdapter adapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        StoreActivity.start(adapter2.context, adapter2.user, 1);
    }
}
