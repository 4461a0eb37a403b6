package app.chat.users;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import u.q.s;

/**
 * The holder must be a ChatUserViewHolder, or the cast in a() fails.
 */
public final class OnlineMarkerObserver implements s {
    public final RecyclerView.a0_2 holder;

    public OnlineMarkerObserver(RecyclerView.a0_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object value) {
        Boolean visible = (Boolean) value;
        ImageView view = ((ChatUsersAdapter.ChatUserViewHolder) holder).onlineMarker;
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
