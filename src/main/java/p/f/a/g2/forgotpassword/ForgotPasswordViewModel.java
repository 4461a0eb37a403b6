package p.f.a.g2.forgotpassword;

import app.main.core.viewmodel.BaseTracker;
import app.main.core.viewmodel.ObservableValue;
import app.main.core.viewmodel.SingleEvent;

/**
 * At the start, recover is enabled and the next steps are hidden. The email starts as an empty
 * string, which RecoverButtonVisibilityObserver treats as blank.
 */
public final class ForgotPasswordViewModel extends BaseTracker {
    public final ObservableValue<String> email = new ObservableValue<>("");
    public final ObservableValue<Boolean> recoverEnabled = new ObservableValue<>(Boolean.TRUE);
    public final ObservableValue<Boolean> nextStepsVisible = new ObservableValue<>(Boolean.FALSE);
    public final SingleEvent<Void> successEvent = new SingleEvent<>();
    public final SingleEvent<Void> errorEvent = new SingleEvent<>();
}
