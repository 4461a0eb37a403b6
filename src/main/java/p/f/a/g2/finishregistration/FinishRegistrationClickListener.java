/*
 * Submits the finish-registration form. On click it turns off submit through the view model, then
 * sends a login request built from the stored username and password plus the activity's language.
 * The request goes to ViewUtils.executeRequest with success and error callbacks bound to the same
 * view model, which report the outcome through its events. The username and password are fixed
 * when the listener is built, so a listener built earlier keeps sending the values it was given.
 */
package p.f.a.g2.finishregistration;

import android.view.View;

import com.mivonia.community.activity.finish_registration.FinishRegistrationActivity;

import app.util.ViewUtils;
import app.core.AppServices;
import app.api.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class FinishRegistrationClickListener implements View.OnClickListener {
    public final /* synthetic */ FinishRegistrationViewModel viewModel;
    public final /* synthetic */ String username;
    public final /* synthetic */ String password;
    public final /* synthetic */ FinishRegistrationActivity activity;

    public FinishRegistrationClickListener(FinishRegistrationViewModel finishRegistrationViewModel, String str, String str2, FinishRegistrationActivity finishRegistrationActivity) {

        this.viewModel = finishRegistrationViewModel;
        this.username = str;
        this.password = str2;
        this.activity = finishRegistrationActivity;
    }

    @Override
    public final void onClick(View view) {
        FinishRegistrationViewModel viewModel2 = this.viewModel;
        String username = this.username;
        String password = this.password;
        FinishRegistrationActivity this$0 = this.activity;
        int i = FinishRegistrationActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(viewModel2, "$viewModel");
        Intrinsics.checkNotNullParameter(username, "$username");
        Intrinsics.checkNotNullParameter(password, "$password");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The language is looked up from the activity on each click, not stored with the
        // credentials.
        String language = ViewUtils.getLanguage(this$0);
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(language, "language");
        // Submit is turned off before the request starts so further taps cannot send duplicate
        // requests; of the two callbacks, only the error one turns it back on.
        viewModel2.submitEnabled.setValue(Boolean.FALSE);
        ApiService apiService = AppServices.service;
        if (apiService != null) {
            ViewUtils.executeRequest(viewModel2, apiService.login(username, password, language), new FinishRegistrationClickListenerSuccess(viewModel2), new FinishRegistrationClickListenerError(viewModel2));
        }
        else {
            // AppServices.service must be set before the first click; if it is still null this
            // throws UninitializedPropertyAccessException naming service, and the throw below is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
    }
}
