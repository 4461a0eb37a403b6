package app.base.viewmodel;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observable if there's an explicit call to setValue().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
  private static final String TAG = "SingleLiveEvent";
  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Each observer is wrapped, and all wrappers share one pending flag. Registration still goes
    // ahead after the warning above.
    super.observe(owner, new OneShotObserver<>(this, observer));
  }

  @Override
  public void setValue(T t) {
    // Must come before super.setValue, because dispatch happens inside that call and the wrapper
    // checks the flag.
    pending.set(true);
    super.setValue(t);
  }

  public void emit(T t) { setValue(t); }

/**
 * Observer that verifies that data is pending and then resets the value to false afterwards.
 */
static class OneShotObserver<T> implements Observer<T> {
  private final SingleLiveEvent<T> owner;
  private final Observer<? super T> observer;

  OneShotObserver(SingleLiveEvent<T> owner, Observer<? super T> observer) {
    this.owner = owner;
    this.observer = observer;
  }

  @Override
  public void onChanged(T t) {
    // Only the first wrapper to win the compare-and-set delivers the value. Re-observing later
    // doesn't replay an already consumed value.
    if (owner.pending.compareAndSet(true, false)) {
      observer.onChanged(t);
    }
  }
}
}
