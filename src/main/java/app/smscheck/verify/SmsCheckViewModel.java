/*
 * Holds the observable state of the SMS check screen: the user session, flags for sending,
 * code-step display and verifying, one-shot events, the current step and the phone number. The
 * listeners and callbacks in this package write these fields.
 */
package app.smscheck.verify;

import app.core.UserSession;
import app.base.viewmodel.BaseTracker;
import app.base.viewmodel.ObservableEvent;
import app.base.viewmodel.ObservableValue;
import kotlin.jvm.internal.Intrinsics;

public final class SmsCheckViewModel extends BaseTracker {
    public final UserSession user;

    public final ObservableValue<Boolean> sending;

    public final ObservableValue<Boolean> codeStepShown;

    public final ObservableValue<Boolean> verifying;

    public final ObservableEvent<Void> codeSentEvent;

    public final ObservableEvent<Void> verifyFailedEvent;

    public final ObservableEvent<Void> errorEvent;

    public final ObservableValue<Integer> step;

    public final ObservableValue<Boolean> resendPending;

    /**
     * Starts empty and is set from the chosen credential before a code is sent; the verify request
     * reads it.
     */
    public String phoneNumber;

    /**
     * Used when no code can be taken from an SMS result: it hides the code step and calls
     * errorEvent.
     */
    public final void resetState() {
        this.codeStepShown.setValue(Boolean.FALSE);
        this.errorEvent.call(null);
    }

    public SmsCheckViewModel(UserSession userSession) {
        Intrinsics.checkNotNullParameter(userSession, "user");
        this.user = userSession;
        Boolean initialValue = Boolean.FALSE;
        this.sending = new ObservableValue<>(initialValue);
        this.codeStepShown = new ObservableValue<>(initialValue);
        this.verifying = new ObservableValue<>(initialValue);
        this.codeSentEvent = new ObservableEvent<>();
        this.verifyFailedEvent = new ObservableEvent<>();
        this.errorEvent = new ObservableEvent<>();
        // The step starts at 1, which StepLayoutObserver maps to the first layout.
        this.step = new ObservableValue<>(1);
        this.resendPending = new ObservableValue<>(initialValue);
        this.phoneNumber = "";
    }
}
