package app.chat.users;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import u.q.s;

/**
 * The holder must be a ChatUserViewHolder, or the cast in a() fails.
 */
public final class NewBadgeVisibilityObserver implements s {
    public final RecyclerView.a0_2 holder;

    public NewBadgeVisibilityObserver(RecyclerView.a0_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object value) {
        Boolean visible = (Boolean) value;
        TextView view = ((ChatUsersAdapter.ChatUserViewHolder) holder).newBadge;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no layout space.
        view.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
