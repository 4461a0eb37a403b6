package app.base.viewmodel;

/**
 * A SingleLiveEvent fired with call(value), the name the SMS check view model uses. Like every
 * SingleLiveEvent, only one observer is told of each event.
 */
public class ObservableEvent<T> extends SingleLiveEvent<T> {
    /**
     * Goes through setValue, so call it on the main thread.
     */
    public void call(T value) {
        setValue(value);
    }
}
