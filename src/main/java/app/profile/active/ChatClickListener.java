/*
 * Opens a chat for an active entry when its chat button is tapped. It passes the tab's activity,
 * the adapter's session, the item's questionId and the tab class's simple name to
 * UserChatActivity's launcher.
 */
package app.profile.active;

import android.view.View;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;

import androidx.fragment.app.FragmentActivity;

public final class ChatClickListener implements View.OnClickListener {
    public final ActiveEntryAdapter adapter;
    public final ActiveEntryItem item;

    public ChatClickListener(ActiveEntryAdapter activeEntryAdapter, ActiveEntryItem activeEntryItem) {
        this.adapter = activeEntryAdapter;
        this.item = activeEntryItem;
    }

    @Override
    public final void onClick(View view) {
        ActiveEntryAdapter activeEntryAdapter = this.adapter;
        ActiveEntryItem activeEntryItem = this.item;
        FragmentActivity activity = activeEntryAdapter.tab.getActivity();
        // getActivity returns null when the fragment is not attached to an activity; the tap is
        // then ignored instead of starting a chat without one.
        if (activity != null) {
            UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
            UserSession userSession = activeEntryAdapter.user;
            String questionId = activeEntryItem.questionId;
            String simpleName = activeEntryAdapter.tab.getClass().getSimpleName();
            // mask 16: the argument passed as null takes its default value
            UserChatActivity.ChatLauncher.startChat(chatLauncher, activity, userSession, questionId, simpleName, null, 16);
        }
    }
}
