/*
 * Hands each new list of unlock requests to the fragment's adapter, then recomputes which of the
 * list, the empty-state layout and the progress bar is visible. The views are captured at
 * construction, so every update works on the view set the fragment inflated.
 */
package app.unlocks.open;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MessageAdapter;

import java.util.List;

import androidx.lifecycle.Observer;

    public final class OpenAdapterListObserver implements Observer {
        public final UnlocksOpenTabFragment fragment;
        public final RecyclerView recyclerView;
        public final ConstraintLayout layout;
        public final ProgressBar progressBar;

        public OpenAdapterListObserver(UnlocksOpenTabFragment unlocksOpenTabFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
            this.fragment = unlocksOpenTabFragment;
            this.recyclerView = recyclerView;
            this.layout = constraintLayout;
            this.progressBar = progressBar;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            UnlocksOpenTabFragment unlocksOpenTabFragment = this.fragment;
            RecyclerView recyclerView = this.recyclerView;
            ConstraintLayout constraintLayout = this.layout;
            ProgressBar progressBar = this.progressBar;
            List list = (List) obj;
            MessageAdapter unlocksAdapter = unlocksOpenTabFragment.adapter;
            // The visibility check that follows reads the view model's list, not the adapter. The
            // two agree because this observer is registered on that same list LiveData, so the
            // value passed in here is the one the check reads.
            unlocksAdapter.setItems(list);
            UnlocksOpenTabFragment.updateContentVisibility(unlocksOpenTabFragment, recyclerView, constraintLayout, progressBar);
        }
    }
