/*
 * Holds the finish-registration screen's state. submitEnabled starts TRUE and is cleared while a
 * request runs, and two payload-free events report success or failure.
 */
package p.f.a.g2.finishregistration;

import app.base.viewmodel.BaseTracker;
import app.base.viewmodel.ObservableValue;
import app.base.viewmodel.SingleLiveEvent;

public final class FinishRegistrationViewModel extends BaseTracker {
    public final ObservableValue<Boolean> submitEnabled = new ObservableValue<>(Boolean.TRUE);
    public final SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
}
