/*
 * Starts a password-recovery request when the recover control is clicked. The email is read from
 * the input at click time, recoverEnabled is cleared through the view model, and the request goes
 * to ViewUtils.executeRequest. The success and error callbacks passed with it are bound to the
 * same view model.
 */
package p.f.a.g2.forgotpassword;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import com.mivonia.community.activity.forgot_password.ForgotPasswordActivity;

import app.util.ViewUtils;
import app.core.AppServices;
import app.api.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverClickListener implements View.OnClickListener {
    public final /* synthetic */ ForgotPasswordViewModel viewModel;
    public final /* synthetic */ MultiAutoCompleteTextView emailInput;

    public RecoverClickListener(ForgotPasswordViewModel forgotPasswordViewModel, MultiAutoCompleteTextView multiAutoCompleteTextView) {

        this.viewModel = forgotPasswordViewModel;
        this.emailInput = multiAutoCompleteTextView;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordViewModel viewModel2 = this.viewModel;
        MultiAutoCompleteTextView emailInput2 = this.emailInput;
        int i = ForgotPasswordActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(viewModel2, "$viewModel");
        // The field's text is read on each click and sent exactly as typed, without trimming.
        String email = emailInput2.getText().toString();
        Intrinsics.checkNotNullParameter(email, "input");
        // Cleared before sending so repeated taps cannot start duplicate requests;
        // RecoverClickListenerError sets it back to TRUE.
        viewModel2.recoverEnabled.setValue(Boolean.FALSE);
        ApiService apiService = AppServices.service;
        if (apiService != null) {
            ViewUtils.executeRequest(viewModel2, apiService.recoverPassword(email), new RecoverClickListenerSuccess(viewModel2), new RecoverClickListenerError(viewModel2));
            return;
        }
        // Throws UninitializedPropertyAccessException when AppServices.service has not been set.
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }
}
