/*
 * Base RecyclerView adapter that owns the list of ChatItem rows and keeps the view in step with
 * it. Each mutating method changes items and then sends the matching notify call. setItems
 * replaces the whole list through a DiffUtil pass built by DataDiffCallback. Subclasses supply
 * onCreateViewHolder and onBindViewHolder, and each row's own getViewType picks its view type.
 * hasLoading is set by callers, not by addLoading, and removeLoading acts only while it is true.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutated directly by subclasses and helper classes; changes made that way must
     * send their own notify call.
     */
    public ArrayList<ChatItem> items = new ArrayList<>();

    public boolean hasLoading;

    /**
     * Equals LoadingItem's view type, so removeProgressItems also removes rows added by
     * addLoading.
     */
    public final int progressViewType = 1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatItem item = items.get(position);

        return item.getViewType();
    }

    public final void prependItem(ChatItem item) {
        items.add(0, item);
        notifyItemInserted(0);
    }

    public final void addLoading() {
        items.add(new LoadingItem());
        // After the add the new row sits at index size - 1, e.g. index 3 in a list that now holds
        // 4 rows.
        notifyItemInserted(items.size() - 1);
    }

    public final ChatItem getFirstItem() {
        // Returns null for an empty list, otherwise the row at index 0.
        return items.size() > 0 ? CollectionsKt.first(items) : null;
    }

    public final void removeLoading() {
        if (hasLoading) {
            // Assumes the loading row is the last one, which holds only if nothing was appended
            // after it while hasLoading was set.
            int index = items.size() - 1;
            items.remove(index);
            notifyItemRemoved(index);
            // Cleared so a second call does nothing instead of removing a real row.
            hasLoading = false;
        }
    }

    // Walks the positions that existed at the start and removes progress rows found there
    public final void removeProgressItems() {
        int size = items.size();
        if (size <= 0) {
            return;
        }

        int i2 = 0;
        while (true) {
            // After a removal, loopIndex stays at i2 so the row that slid into that slot is
            // checked too. The bound stays the starting size, and the i2 < items.size() guard
            // skips indexes past the shrunk list. For example, with [P, P, T], index 0 is removed
            // twice, then T is kept and the loop runs out at 3.
            int loopIndex = i2 + 1;
            if (i2 < items.size()) {
                if (items.get(i2).getViewType() == progressViewType) {
                    items.remove(i2);
                    notifyItemRemoved(i2);
                    loopIndex = i2;
                }
            }
            if (loopIndex < size) {
                i2 = loopIndex;
                continue;
            }
            return;
        }
    }

    public final void setItems(Collection<? extends ChatItem> items) {
        // The callback holds a reference to this.items, not a copy, so the diff must be computed
        // before clear and addAll change it. The argument is cast to List, so a Collection that is
        // not a List throws ClassCastException.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallback(this.items, (List) items));

        this.items.clear();
        this.items.addAll(items);

        // Dispatched after the contents are replaced, so rebinds triggered by the updates read the
        // new rows.
        diffResult.dispatchUpdatesTo(this);
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class DataDiffCallback extends DiffUtil.Callback {

        public final List<ChatItem> oldList;
        public final List<ChatItem> newList;

        public DataDiffCallback(List<? extends ChatItem> oldList, List<? extends ChatItem> newList) {
            this.oldList = (List<ChatItem>) oldList;
            this.newList = (List<ChatItem>) newList;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Returns true only when both arrays have the same length and every old key equals
            // every new key. For the one-key arrays of ChatItem and LoadingItem this is plain
            // equality of the two keys.
            Object[] oldKeys = oldList.get(oldPosition).getKeys();
            Object[] newKeys = newList.get(newPosition).getKeys();

            if (oldKeys.length != newKeys.length) {
                return false;
            }

            for (Object oldKey : oldKeys) {
                for (Object newKey : newKeys) {
                    if (!Intrinsics.areEqual(oldKey, newKey)) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Compares by reference. A UUID id matches only the same ChatItem instance.
            // LoadingItem's boxed 1 comes from Integer's cache, so two loading rows match.
            return oldList.get(oldPosition).getId() == newList.get(newPosition).getId();
        }

        @Override
        public final Object getChangePayload(int oldPosition, int newPosition) {
            // A null payload makes a changed row rebind in full.
            return null;
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }
    }
}
