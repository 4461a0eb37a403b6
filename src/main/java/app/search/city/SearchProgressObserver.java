/*
 * Shows the progress bar while the observed flag is true and sets it to GONE when false, so a
 * hidden bar takes up no space.
 */
package app.search.city;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

public final class SearchProgressObserver implements Observer<Boolean> {
    public final ProgressBar progressBar;

    @Override
    public final void onChanged(Boolean it) {
        progressBar.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public SearchProgressObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
