/*
 * Wraps an observer so that it receives a value only while the owning SingleLiveEvent's pending
 * flag is set.
 */
package app.base.viewmodel;

import androidx.lifecycle.Observer;

public final class OneShotObserver implements Observer {
    public final SingleLiveEvent owner;

    public final Observer observer;

    @Override
    public final void onChanged(Object value) {
        SingleLiveEvent owner = this.owner;
        Observer observer = this.observer;
        // The atomic compare-and-set clears the flag as it reads it, so of several wrappers only
        // the first to run delivers a given value.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    public OneShotObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
