/*
 * Starts a chat with the listed user from the row's quick chat button, through UserChatActivity's
 * launcher, with the adapter context, the session and the entry's rdid.
 */
package home.userlist;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class QuickChatListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final FavoriteEntry item;

    public QuickChatListener(UserListAdapter userListAdapter, FavoriteEntry favoriteEntry) {
        this.adapter = userListAdapter;
        this.item = favoriteEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserListAdapter adapter2 = this.adapter;
        FavoriteEntry item2 = this.item;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        Intrinsics.checkNotNullParameter(item2, "$item");
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        Context context = adapter2.context;
        UserSession userSession = adapter2.user;
        String str = item2.getRdid();
        // The context's simple class name is passed to startChat as a label, so its value depends
        // on which activity or context the adapter was built with.
        String simpleName = context.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "tab::class.java.simpleName");
        UserChatActivity.ChatLauncher.startChat(chatLauncher, context, userSession, str, simpleName, null, 16);
    }
}
