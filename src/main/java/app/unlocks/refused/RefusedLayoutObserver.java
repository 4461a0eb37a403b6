/*
 * Recomputes the refused tab's content visibility whenever the view model's more-pages flag
 * changes. An empty list then flips between the progress bar and the empty-state layout as that
 * flag changes. It holds the same views as the list observer and calls the same static routine.
 */
package app.unlocks.refused;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

    public final class RefusedLayoutObserver implements Observer {
        public final UnlocksRefusedTabFragment fragment;
        public final RecyclerView recyclerView;
        public final ConstraintLayout layout;
        public final ProgressBar progressBar;

        public RefusedLayoutObserver(UnlocksRefusedTabFragment unlocksRefusedTabFragment, RecyclerView recyclerView, ConstraintLayout constraintLayout, ProgressBar progressBar) {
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
            Boolean bool = (Boolean) obj;
            // The routine reads the list and the flag back from the view model, which already
            // holds the new flag value when LiveData notifies observers.
            UnlocksRefusedTabFragment.updateContentVisibility(unlocksRefusedTabFragment, recyclerView, constraintLayout, progressBar);
        }
    }
