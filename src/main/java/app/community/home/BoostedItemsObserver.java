package app.community.home;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.DataDiffCallback;
import app.profile.boost.BoostAdapter;

import java.util.List;

/**
 * Diffs the boosted adapter's items against each new list and shows the row only when it holds
 * more than one item.
 */
public final class BoostedItemsObserver implements u.q.s {
    public final BoostAdapter boostedAdapter;
    public final RecyclerView recyclerView;

    public BoostedItemsObserver(BoostAdapter boostAdapter, RecyclerView recyclerView2) {
        this.boostedAdapter = boostAdapter;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void a(Object obj) {
        BoostAdapter boostAdapter = this.boostedAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        List list = (List) obj;
        w.u.c.k.e(boostAdapter, "$boostedAdapter");
        w.u.c.k.d(list, "it");
        w.u.c.k.e(list, "items");
        // The diff is built while itemList still holds the old items. Clearing first would diff
        // against an empty list.
        u.v.b.k.c diffResult = u.v.b.k.a(new DataDiffCallback(boostAdapter.itemList, list));
        w.u.c.k.d(diffResult, "calculateDiff(DataEntryLoadingAdapter.DataDiffCallback(itemList, items as List<ItemBase>))");
        boostAdapter.itemList.clear();
        boostAdapter.itemList.addAll(list);
        diffResult.a(boostAdapter);
        // Size 0 or 1 gives GONE. Size 2 or more gives VISIBLE.
        recyclerView2.setVisibility(list.size() > 1 ? 0 : 8);
    }
}
