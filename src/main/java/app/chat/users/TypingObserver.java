package app.chat.users;

import androidx.recyclerview.widget.RecyclerView;

import u.q.s;

public final class TypingObserver implements s {
    public final ChatUserItem item;
    public final RecyclerView.a0_2 holder;
    public final ChatUsersAdapter adapter;

    public TypingObserver(ChatUserItem item, RecyclerView.a0_2 holder, ChatUsersAdapter adapter) {
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void a(Object value) {
        // Ignores the new value and rebuilds the whole preview from the item's current fields.
        ChatUsersAdapter.bindChatPreview(item, holder, adapter);
    }
}
