package app.kisses.received;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

import u.q.s;

import w.u.c.k;

public final class ReceivedListObserver implements s {
    public final ReceivedKissesFragment fragment;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutNoContent;
    public final ProgressBar loading;

    public ReceivedListObserver(ReceivedKissesFragment receivedKissesFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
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
        object = (List)object;
        k.e(receivedKissesFragment, "this$0");
        k.e((Object)recyclerView, "$recyclerView");
        UserListAdapter userListAdapter = receivedKissesFragment.adapter;
        if (userListAdapter == null) {
            k.l("adapter");
            throw null;
        }
        k.d(object, "it");
        // The layout state is worked out again after each new list. updateLayoutState reads the
        // view model's users, not the adapter.
        userListAdapter.submitItems((List)object, false);
        ReceivedKissesFragment.updateLayoutState(receivedKissesFragment, recyclerView, constraintLayout, progressBar);
    }
}
