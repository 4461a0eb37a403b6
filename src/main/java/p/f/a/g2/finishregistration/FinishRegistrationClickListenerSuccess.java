/*
 * Handles a successful finish-registration request by emitting the view model's success event with
 * no payload. submitEnabled is left as the click listener set it, FALSE.
 */
package p.f.a.g2.finishregistration;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishRegistrationClickListenerSuccess extends Lambda implements Function1 {
    public final /* synthetic */ FinishRegistrationViewModel viewModel;

    public FinishRegistrationClickListenerSuccess(FinishRegistrationViewModel finishRegistrationViewModel) {
        super(1);
        this.viewModel = finishRegistrationViewModel;
    }

    @Override
    public Object invoke(Object response) {
        // A response that is not a JSONObject fails this cast, and a null response throws before
        // the event fires; the response content is otherwise unused.
        Intrinsics.checkNotNullParameter((JSONObject) response, "it");
        viewModel.successEvent.emit(null);
        return Unit.INSTANCE;
    }
}
