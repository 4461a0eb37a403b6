/*
 * Handles a successful password-recovery request. It emits the success event and then sets
 * nextStepsVisible to TRUE, leaving recoverEnabled as RecoverClickListener set it, FALSE.
 */
package p.f.a.g2.forgotpassword;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecoverClickListenerSuccess extends Lambda implements Function1 {
    public final /* synthetic */ ForgotPasswordViewModel viewModel;

    public RecoverClickListenerSuccess(ForgotPasswordViewModel forgotPasswordViewModel) {
        super(1);
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public Object invoke(Object response) {
        // A response that is not a JSONObject fails this cast, and null throws before either value
        // changes.
        Intrinsics.checkNotNullParameter((JSONObject) response, "it");
        viewModel.successEvent.emit(null);
        viewModel.nextStepsVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
