/*
 * Handles an activity result that carries a chosen Credential. When the result is OK and holds a
 * credential, it starts the Play services SMS retriever and attaches a PhoneCredentialListener,
 * which uses the credential once the retriever task completes. Any other result code shows a toast
 * asking for a SIM card.
 */
package app.smscheck.verify;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialResultCallback implements ActivityResultCallback {
    public final SmsCheckActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        SmsCheckActivity smsCheckActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled or failed result falls through to the toast at the
        // end.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            // An OK result with no data, or with no credential extra, returns silently: no toast
            // and no SMS step.
            if (intent != null) {
                Credential credential = (Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(smsCheckActivity);
                    Task task = smsRetrieverClient.startSmsRetriever();
                    PhoneCredentialListener phoneCredentialListener = new PhoneCredentialListener(task, smsCheckActivity, credential);
                    // The listener runs on the main thread, where it updates view-model values and
                    // starts the send request.
                    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, phoneCredentialListener);
                }
            }
            return;
        }
        Toast.makeText(smsCheckActivity, "Please insert a SIM card", 0).show();
    }

    public CredentialResultCallback(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }
}
