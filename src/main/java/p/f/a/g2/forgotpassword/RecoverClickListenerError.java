/*
 * Handles a failed password-recovery request. It emits the view model's error event and then
 * restores recoverEnabled, which RecoverClickListener cleared before sending.
 */
package p.f.a.g2.forgotpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecoverClickListenerError extends Lambda implements Function2 {
    public final /* synthetic */ ForgotPasswordViewModel viewModel;

    public RecoverClickListenerError(ForgotPasswordViewModel forgotPasswordViewModel) {
        super(2);
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public Object invoke(Object error, Object message) {
        // Neither callback argument is read.
        viewModel.errorEvent.emit(null);
        // Allow the user to try again
        viewModel.recoverEnabled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
