package app.register.email;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

/**
 * Mirrors a Boolean loading value onto a progress bar, making it VISIBLE (0) when true and GONE
 * (8) when false.
 */
public final class LoadingVisibilityObserver implements Observer {
    public final ProgressBar progressBar;

    public LoadingVisibilityObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(Object value) {
        ProgressBar progressBar = this.progressBar;
        // A null value would fail on unboxing.
        Boolean loading = (Boolean) value;
        progressBar.setVisibility(loading.booleanValue() ? 0 : 8);
    }
}
