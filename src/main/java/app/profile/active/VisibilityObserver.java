/*
 * Reacts to an active entry's isRefreshing value by disabling the entry layout and refund button
 * while it is true and enabling both while it is false. The holder is cast to ActiveViewHolder on
 * every change, so this observer must only be given entry holders.
 */
package app.profile.active;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import app.util.ViewUtils;

public final class VisibilityObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public VisibilityObserver(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            ViewUtils.disable(((ActiveEntryAdapter.ActiveViewHolder) viewHolder).entryLayout);
            ViewUtils.disable(((ActiveEntryAdapter.ActiveViewHolder) viewHolder).refundButton);
            return;
        }
        ViewUtils.enable(((ActiveEntryAdapter.ActiveViewHolder) viewHolder).entryLayout);
        ViewUtils.enable(((ActiveEntryAdapter.ActiveViewHolder) viewHolder).refundButton);
    }
}
