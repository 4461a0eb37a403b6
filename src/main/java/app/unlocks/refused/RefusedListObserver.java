/*
 * Pushes each new blocked-users list into the fragment's adapter, then recomputes which of the
 * list, the empty-state layout and the progress bar is shown. The views are captured once at
 * construction, so every update acts on the views the fragment inflated.
 */
package app.unlocks.refused;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MessageAdapter;

import java.util.List;

import androidx.lifecycle.Observer;

    public final class RefusedListObserver implements Observer {
        public final UnlocksRefusedTabFragment fragment;
        public final RecyclerView recyclerView;
        public final ConstraintLayout layout;
        public final ProgressBar progressBar;

        public RefusedListObserver(UnlocksRefusedTabFragment unlocksRefusedTabFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
            this.fragment = unlocksRefusedTabFragment;
            this.recyclerView = recyclerView;
            this.layout = constraintLayout;
            this.progressBar = progressBar;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            UnlocksRefusedTabFragment unlocksRefusedTabFragment = this.fragment;
            RecyclerView recyclerView = this.recyclerView;
            ConstraintLayout constraintLayout = this.layout;
            ProgressBar progressBar = this.progressBar;
            List list = (List) obj;
            MessageAdapter userListAdapter = unlocksRefusedTabFragment.adapter;
            // The visibility check below reads the view model's list rather than the adapter. The
            // two match because this observer is registered on that same list LiveData.
            userListAdapter.setItems(list);
            UnlocksRefusedTabFragment.updateContentVisibility(unlocksRefusedTabFragment, recyclerView, constraintLayout, progressBar);
        }
    }
