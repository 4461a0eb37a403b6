package app.chat.users;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

public final class LastMessageObserver implements Observer {
    public final ChatUserItem item;
    public final RecyclerView.ViewHolder holder;
    public final ChatUsersAdapter adapter;

    public LastMessageObserver(ChatUserItem item, RecyclerView.ViewHolder holder, ChatUsersAdapter adapter) {
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        // Ignores the new value and rebuilds the whole preview from the item's current fields.
        ChatUsersAdapter.bindChatPreview(item, holder, adapter);
    }
}
