/*
 * Observer of the chat list that gives each new list to the adapter and then works out again which
 * layout is visible.
 */
package app.chat.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.chat.users.ChatUserItem;
import app.chat.users.ChatUsersAdapter;

import androidx.lifecycle.Observer;

public final class ChatListObserver implements Observer<List<ChatUserItem>> {

    public final ChatUsersAdapter adapter;
    public final ChatViewModel viewModel;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout layoutNoContent;
    public final ConstraintLayout loadingLayout;

    public ChatListObserver(ChatUsersAdapter adapter,
                            ChatViewModel viewModel,
                            SwipeRefreshLayout swipeRefreshLayout,
                            ConstraintLayout layoutNoContent,
                            ConstraintLayout loadingLayout) {
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.layoutNoContent = layoutNoContent;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public final void onChanged(List<ChatUserItem> it) {
        // The adapter is updated first, so the list already holds its rows when
        // updateLayoutVisibility decides whether to show it. That method reads viewModel.chats
        // rather than this argument. The two agree because LiveData stores the new value before it
        // notifies observers.
        adapter.setItems(it);
        ChatFragment.updateLayoutVisibility(viewModel, swipeRefreshLayout, layoutNoContent, loadingLayout);
    }
}
