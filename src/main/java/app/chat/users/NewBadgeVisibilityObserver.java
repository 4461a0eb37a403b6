package app.chat.users;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

/**
 * The holder must be a ChatUserViewHolder, or the cast in a() fails.
 */
public final class NewBadgeVisibilityObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public NewBadgeVisibilityObserver(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        TextView view = ((ChatUsersAdapter.ChatUserViewHolder) holder).newBadge;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no layout space.
        view.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
