/*
 * Runs when the SMS retriever task finishes and, if that task succeeded, asks the server to send a
 * verification code to the number held in the chosen credential. Before the request it stores that
 * number in the view model, sets sending and moves to step 2, so the screen shows progress at
 * once. The JSON callback clears sending, shows the code step and calls codeSentEvent; the other
 * callback clears sending and restores the earlier step. CodeInputWatcher later reads the stored
 * phone number.
 */
package app.smscheck.verify;

import app.core.ApiResult;
import app.core.AppServices;
import app.api.ApiService;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.ViewUtils;

public final class PhoneCredentialListener implements OnCompleteListener {
    public final Task task;
    public final SmsCheckActivity activity;
    public final Credential credential;

    @Override
    public final void onComplete(Task completedTask) {
        Task task = this.task;
        SmsCheckActivity smsCheckActivity = this.activity;
        Credential credential = this.credential;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        Intrinsics.checkNotNullParameter(credential, "$credential");
        Intrinsics.checkNotNullParameter(completedTask, "it");
        // Checks the task passed to the constructor, which is the one this listener is attached
        // to; if the retriever failed to start, no code is requested and nothing on screen
        // changes.
        if (task.isSuccessful()) {
            SmsCheckViewModel viewModel = smsCheckActivity.viewModel;
            if (viewModel != null) {
                String id = credential.getId();
                Intrinsics.checkNotNullExpressionValue(id, "credential.id");
                Intrinsics.checkNotNullParameter(id, "phoneNumber");
                // Stored before the request because the later verify call reads
                // viewModel.phoneNumber, not the credential.
                viewModel.phoneNumber = id;
                viewModel.sending.setValue(Boolean.TRUE);
                // Captured before the move to step 2 so the failure callback can go back to it;
                // from the default step 1, a failed send returns the screen to step 1.
                Integer previousStep = viewModel.step.getValue();
                viewModel.step.setValue(2);
                Intrinsics.stringPlus("verifySend ", id);
                ApiService service = AppServices.service;
                if (service != null) {
                    ViewUtils.runRequest(viewModel, service.sendSmsCode(viewModel.user.authKey, id), json -> {
                            JSONObject it = (JSONObject) json;
                            Intrinsics.checkNotNullParameter(it, "it");
                            viewModel.sending.setValue(Boolean.FALSE);
                            viewModel.codeStepShown.setValue(Boolean.TRUE);
                            viewModel.codeSentEvent.call(null);
                            try {
                                it.toString(1);
                            } catch (JSONException e) {
                                throw rethrow(e);
                            }
                            return Unit.INSTANCE;
                        }, (reasonValue, dataValue) -> {
                            ApiResult reason = (ApiResult) reasonValue;
                            String data = (String) dataValue;
                            viewModel.sending.setValue(Boolean.FALSE);
                            // Restores the step held when the request started, undoing the early
                            // move to step 2.
                            viewModel.step.setValue(previousStep);
                            Intrinsics.stringPlus("reason: ", reason);
                            Intrinsics.stringPlus("data: ", data);
                            return Unit.INSTANCE;
                        });
                    return;
                }
                // Reached only when AppServices.service is null; by then the view model already
                // shows sending and step 2.
                Intrinsics.throwUninitializedPropertyAccessException("service");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public PhoneCredentialListener(Task task, SmsCheckActivity smsCheckActivity, Credential credential) {
        this.task = task;
        this.activity = smsCheckActivity;
        this.credential = credential;
    }

    // Lets a checked exception pass through a callback interface that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
