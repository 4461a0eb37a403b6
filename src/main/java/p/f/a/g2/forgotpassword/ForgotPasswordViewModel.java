/*
 * Holds the password-recovery screen's state: an email string starting empty, recoverEnabled
 * starting TRUE, and nextStepsVisible starting FALSE. Two payload-free events report a request's
 * success or failure.
 */
package p.f.a.g2.forgotpassword;

import app.base.viewmodel.BaseTracker;
import app.base.viewmodel.ObservableValue;
import app.base.viewmodel.SingleLiveEvent;

public final class ForgotPasswordViewModel extends BaseTracker {
    public final ObservableValue<String> email = new ObservableValue<>("");
    public final ObservableValue<Boolean> recoverEnabled = new ObservableValue<>(Boolean.TRUE);
    public final ObservableValue<Boolean> nextStepsVisible = new ObservableValue<>(Boolean.FALSE);
    public final SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
}
