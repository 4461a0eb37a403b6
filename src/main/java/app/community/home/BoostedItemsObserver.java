/*
 * Applies each new boosted list to the BoostAdapter through a computed diff, so rows are inserted,
 * removed or changed one by one instead of the whole list being reloaded. The list is shown only
 * when it holds more than one item.
 */
package app.community.home;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MessageAdapter.DataDiffCallback;
import app.profile.boost.BoostAdapter;

import java.util.List;

public final class BoostedItemsObserver implements androidx.lifecycle.Observer {
    public final BoostAdapter boostedAdapter;
    public final RecyclerView recyclerView;

    public BoostedItemsObserver(BoostAdapter boostAdapter, RecyclerView recyclerView2) {
        this.boostedAdapter = boostAdapter;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onChanged(Object obj) {
        BoostAdapter boostAdapter = this.boostedAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boostAdapter, "$boostedAdapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        // The diff is computed before the adapter's items are replaced because it compares the
        // current items with the new list; a null list fails the checks above and throws before
        // any change.
        androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(new DataDiffCallback(boostAdapter.items, list));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(DataEntryLoadingAdapter.DataDiffCallback(itemList, items as List<ItemBase>))");
        boostAdapter.items.clear();
        boostAdapter.items.addAll(list);
        diffResult.dispatchUpdatesTo(boostAdapter);
        // For example, one item or an empty list hides the RecyclerView (GONE, 8), while two or
        // more items show it (VISIBLE, 0).
        recyclerView2.setVisibility(list.size() > 1 ? 0 : 8);
    }
}
