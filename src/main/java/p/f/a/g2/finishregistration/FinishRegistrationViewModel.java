package p.f.a.g2.finishregistration;

import app.main.core.viewmodel.BaseTracker;
import app.main.core.viewmodel.ObservableValue;
import app.main.core.viewmodel.SingleEvent;

/**
 * Submit starts out enabled. The two events carry no payload and exist only to trigger one-shot
 * toasts.
 */
public final class FinishRegistrationViewModel extends BaseTracker {
    public final ObservableValue<Boolean> submitEnabled = new ObservableValue<>(Boolean.TRUE);
    public final SingleEvent<Void> successEvent = new SingleEvent<>();
    public final SingleEvent<Void> errorEvent = new SingleEvent<>();
}
