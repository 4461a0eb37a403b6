/*
 * Watches the users list. It hands each emitted list to the fragment's adapter, then reruns
 * updateLayoutState so the list, empty panel and spinner match the new contents. The views it acts
 * on are captured at construction from the fragment's onCreateView, and the adapter is read from
 * the fragment at each emission.
 */
package app.kisses.received;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ReceivedListObserver implements Observer {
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
    public final void onChanged(Object object) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout constraintLayout = this.layoutNoContent;
        ProgressBar progressBar = this.loading;
        object = (List)object;
        Intrinsics.checkNotNullParameter(receivedKissesFragment, "this$0");
        Intrinsics.checkNotNullParameter((Object)recyclerView, "$recyclerView");
        UserListAdapter userListAdapter = receivedKissesFragment.adapter;
        if (userListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A null list throws here before the adapter or layout is touched.
        Intrinsics.checkNotNullExpressionValue(object, "it");
        // The adapter is updated before the layout state is decided.
        userListAdapter.submitItems((List)object, false);
        // updateLayoutState reads the list size from the view model, not from the adapter, and
        // hides or shows the list accordingly. Example: an emitted empty list with canLoad true
        // hides the list and shows the spinner.
        ReceivedKissesFragment.updateLayoutState(receivedKissesFragment, recyclerView, constraintLayout, progressBar);
    }
}
