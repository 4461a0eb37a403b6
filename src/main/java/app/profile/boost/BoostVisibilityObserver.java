package app.profile.boost;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

/**
 * The holder must be a ProfileViewHolder, or the cast in a() fails.
 */
public final class BoostVisibilityObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public BoostVisibilityObserver(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean visible = (Boolean) obj;
        View onlineStatus = ((BoostAdapter.ProfileViewHolder) holder).onlineStatus;
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden status view takes no layout space.
        onlineStatus.setVisibility(visible.booleanValue() ? 0 : 8);
    }
}
