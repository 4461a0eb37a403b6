package app.kisses.received;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import w.u.c.k;

public final class EndlessScrollListener
extends RecyclerView.q {
    public final GridLayoutManager layoutManager;
    public final ReceivedKissesFragment fragment;

    public EndlessScrollListener(GridLayoutManager gridLayoutManager, ReceivedKissesFragment receivedKissesFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = receivedKissesFragment;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        k.e((Object)recyclerView, "recyclerView");
        // Load the next page once the last item comes into view
        if (this.layoutManager.z1() >= this.layoutManager.V() - 1) {
            BlockedUsersViewModel viewModel = this.fragment.viewModel;
            if (viewModel == null) {
                k.l("viewModel");
                throw null;
            }
            viewModel.loadNextPage();
        }
    }
}
