/*
 * LiveData subclass that makes setValue and postValue public, since LiveData declares them
 * protected, and takes an initial value through its only constructor.
 */
package app.base.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public final class ObservableValue<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public ObservableValue(T value) {
        super(value);
    }

    @Override
    @NonNull
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
