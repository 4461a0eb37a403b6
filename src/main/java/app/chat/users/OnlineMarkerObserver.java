package app.chat.users;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

/**
 * The holder must be a ChatUserViewHolder, or the cast in a() fails.
 */
public final class OnlineMarkerObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public OnlineMarkerObserver(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        ImageView view = ((ChatUsersAdapter.ChatUserViewHolder) holder).onlineMarker;
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
