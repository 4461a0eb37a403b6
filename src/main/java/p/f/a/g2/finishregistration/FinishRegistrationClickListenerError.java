/*
 * Handles a failed finish-registration request. It emits the view model's error event and then
 * restores submitEnabled, which FinishRegistrationClickListener cleared before sending.
 */
package p.f.a.g2.finishregistration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FinishRegistrationClickListenerError extends Lambda implements Function2 {
    public final /* synthetic */ FinishRegistrationViewModel viewModel;

    public FinishRegistrationClickListenerError(FinishRegistrationViewModel finishRegistrationViewModel) {
        super(2);
        this.viewModel = finishRegistrationViewModel;
    }

    @Override
    public Object invoke(Object error, Object message) {
        // Neither callback argument is read, and the event carries no payload.
        viewModel.errorEvent.emit(null);
        // Allow the user to try again
        viewModel.submitEnabled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
