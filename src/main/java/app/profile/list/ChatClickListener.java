/*
 * Click handler on a user row's chat button that opens a chat with that row's user. It passes the
 * adapter's session, the item's rdid and the tab fragment's simple class name as the source.
 */
package app.profile.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {
    public final UserListAdapter this$0;

    public final UserItem item;

    @Override
    public final void onClick(View view) {
        UserListAdapter adapter = this$0;
        UserItem item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        FragmentActivity activity = adapter.tab.getActivity();
        // A fragment that is no longer attached has no activity, and in that case the tap does
        // nothing.
        if (activity != null) {
            UserChatActivity.ChatLauncher launcher = UserChatActivity.launcher;
            UserSession user = adapter.user;
            String rdid = item.rdid;
            String simpleName = adapter.tab.getClass().getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "tab::class.java.simpleName");
            // mask 16: the last parameter takes its default value
            UserChatActivity.ChatLauncher.startChat(launcher, activity, user, rdid, simpleName, null, 16);
        }
    }

    public ChatClickListener(UserListAdapter this$0, UserItem item) {
        this.this$0 = this$0;
        this.item = item;
    }
}
