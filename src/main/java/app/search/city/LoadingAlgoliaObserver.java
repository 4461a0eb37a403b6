/*
 * Shows the loading layout while the observed flag is true and sets it to GONE when false. A null
 * value throws when unboxed.
 */
package app.search.city;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

public final class LoadingAlgoliaObserver implements Observer<Boolean> {
    public final ConstraintLayout loadingAlgolia;

    @Override
    public final void onChanged(Boolean it) {
        loadingAlgolia.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public LoadingAlgoliaObserver(ConstraintLayout loadingAlgolia) {
        this.loadingAlgolia = loadingAlgolia;
    }
}
