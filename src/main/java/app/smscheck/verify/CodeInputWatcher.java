/*
 * Watches the verification-code field and sends the code to the server as soon as its length
 * matches the configured code length. The request goes through ViewUtils.runRequest with the view
 * model, the user's auth key and the phone number stored earlier, and verifying stays true while
 * it runs. The callback that gets a JSON reply moves the step to 3; the one that gets a reason and
 * data calls verifyFailedEvent.
 */
package app.smscheck.verify;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivonia.community.R;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiResult;
import app.core.AppServices;
import app.api.ApiService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class CodeInputWatcher implements TextWatcher {
    public final SmsCheckActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an exact length match triggers: with a code length of 6, the sixth character sends
        // the request, a seventh does nothing, and deleting back to six characters sends it again.
        if (editable != null && editable.length() == this.activity.getResources().getInteger(R.integer.VerificationCodeLength)) {
            ViewUtils.hideKeyboard(this.activity);
            SmsCheckViewModel viewModel = this.activity.viewModel;
            if (viewModel != null) {
                String codeInput = editable.toString();
                Intrinsics.checkNotNullParameter(codeInput, "codeInput");
                // Set before the request so observers see verifying while the call is in flight;
                // both callbacks set it back to false.
                viewModel.verifying.setValue(Boolean.TRUE);
                ApiService service = AppServices.service;
                if (service != null) {
                    // viewModel.phoneNumber must already hold the number the code was sent to,
                    // since the code is checked against whatever that field holds.
                    ViewUtils.runRequest(viewModel, service.verifySmsCode(viewModel.user.authKey, viewModel.phoneNumber, codeInput), json -> {
                            JSONObject it = (JSONObject) json;
                            Intrinsics.checkNotNullParameter(it, "it");
                            try {
                                it.toString(1);
                            } catch (JSONException e) {
                                throw rethrow(e);
                            }
                            viewModel.verifying.setValue(Boolean.FALSE);
                            viewModel.step.setValue(3);
                            return Unit.INSTANCE;
                        }, (reasonValue, dataValue) -> {
                            ApiResult reason = (ApiResult) reasonValue;
                            String data = (String) dataValue;
                            Intrinsics.stringPlus("reason: ", reason);
                            Intrinsics.stringPlus("data: ", data);
                            viewModel.verifying.setValue(Boolean.FALSE);
                            viewModel.verifyFailedEvent.call(null);
                            return Unit.INSTANCE;
                        });
                    return;
                }
                // Reached only when AppServices.service is null: Kotlin's helper throws
                // UninitializedPropertyAccessException naming service, so the throw null after it
                // never runs.
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public CodeInputWatcher(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // Lets a checked exception pass through a callback interface that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
