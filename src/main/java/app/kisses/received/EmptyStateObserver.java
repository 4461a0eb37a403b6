package app.kisses.received;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import u.q.s;

import w.u.c.k;

public final class EmptyStateObserver implements s {
    public final ReceivedKissesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;

    public EmptyStateObserver(ReceivedKissesFragment receivedKissesFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.fragment = receivedKissesFragment;
        this.recyclerView = recyclerView;
        this.layoutNoContent = constraintLayout;
        this.loading = progressBar;
    }

    @Override
    public final void a(Object object) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout constraintLayout = this.layoutNoContent;
        ProgressBar progressBar = this.loading;
        object = (Boolean)object;
        k.e(receivedKissesFragment, "this$0");
        k.e((Object)recyclerView, "$recyclerView");
        ReceivedKissesFragment.updateLayoutState(receivedKissesFragment, recyclerView, constraintLayout, progressBar);
    }
}
