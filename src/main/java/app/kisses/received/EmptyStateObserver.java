/*
 * Watches the received list's canLoad flag but ignores the emitted value. On each change it reruns
 * ReceivedKissesFragment.updateLayoutState with the views captured at construction. A change in
 * whether more pages can load thereby re-decides between list, empty panel and spinner.
 * ReceivedListObserver calls the same routine after list changes, so both paths share one
 * decision.
 */
package app.kisses.received;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver implements Observer {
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
    public final void onChanged(Object object) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ConstraintLayout constraintLayout = this.layoutNoContent;
        ProgressBar progressBar = this.loading;
        object = (Boolean)object;
        Intrinsics.checkNotNullParameter(receivedKissesFragment, "this$0");
        Intrinsics.checkNotNullParameter((Object)recyclerView, "$recyclerView");
        // updateLayoutState rereads canLoad from the view model instead of using the argument. For
        // example, an empty list with canLoad now false switches from the spinner to the
        // no-content panel.
        ReceivedKissesFragment.updateLayoutState(receivedKissesFragment, recyclerView, constraintLayout, progressBar);
    }
}
