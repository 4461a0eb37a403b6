/*
 * Click listener that either runs a local action or opens the chat screen for a given user. If
 * fromName equals UserChatActivity's simple class name, it only invokes ifFromTrue. Otherwise it
 * starts a chat through UserChatActivity's launcher, passing the session, the user's rdid and the
 * hosting context's simple class name as the source.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserChatClickListener implements View.OnClickListener {
    public final String fromName;
    public final Function0 ifFromTrue;
    public final Context interfaceActivity;
    public final UserSession session;
    public final String userRdid;

    public UserChatClickListener(String fromName, Function0 ifFromTrue, Context interfaceActivity, UserSession session, String userRdid) {
        this.fromName = fromName;
        this.ifFromTrue = ifFromTrue;
        this.interfaceActivity = interfaceActivity;
        this.session = session;
        this.userRdid = userRdid;
    }

    @Override
    public final void onClick(View view) {
        String fromName = this.fromName;
        Function0 ifFromTrue = this.ifFromTrue;
        Context interfaceActivity = this.interfaceActivity;
        UserSession session = this.session;
        String userRdid = this.userRdid;
        Intrinsics.checkNotNullParameter(ifFromTrue, "$ifFromTrue");
        Intrinsics.checkNotNullParameter(interfaceActivity, "$interfaceActivity");
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(userRdid, "$userRdid");
        // Comparing simple names keeps the chat screen from launching another copy of itself. A
        // null fromName never matches, so it always leads to opening a new chat.
        if (Intrinsics.areEqual(fromName, UserChatActivity.class.getSimpleName())) {
            ifFromTrue.invoke();
            return;
        }
        UserChatActivity.ChatLauncher launcher = UserChatActivity.launcher;
        String simpleName = interfaceActivity.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "interfaceActivity::class.java.simpleName");
        UserChatActivity.ChatLauncher.startChat(launcher, interfaceActivity, session, userRdid, simpleName, null, 16);
    }
}
