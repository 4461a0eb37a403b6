/*
 * Opens the Play services credential hint picker when a view is clicked. It builds a HintRequest,
 * asks a CredentialsClient for the picker's PendingIntent and launches that intent's IntentSender
 * through the activity's hintLauncher. The chosen hint comes back to whatever callback the
 * launcher was registered with.
 */
package app.smscheck.verify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApi;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;

public final class HintPickerClickListener implements View.OnClickListener {
    public final SmsCheckActivity activity;

    @Override
    public final void onClick(View view) {
        SmsCheckActivity smsCheckActivity = this.activity;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        CredentialPickerConfig config = new CredentialPickerConfig(2, false, true, false, 1);
        String[] accountTypes = new String[0];
        HintRequest request = new HintRequest(2, config, false, true, accountTypes, false, null, null);
        CredentialsClient client = Credentials.getClient(smsCheckActivity, CredentialsOptions.DEFAULT);
        // Throws if request is null; it was built just above, so the check always passes here.
        Preconditions.checkNotNull(request, "request must not be null");
        PendingIntent activity = client.getHintPickerIntent(request);
        ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = smsCheckActivity.hintLauncher;
        if (activityResultLauncher != null) {
            // The IntentSenderRequest carries no fill-in intent and a zero flag mask and flag
            // values, so the picker intent is sent unchanged.
            activityResultLauncher.launch(new IntentSenderRequest(activity.getIntentSender(), null, 0, 0), null);
        } else {
            // A null hintLauncher throws UninitializedPropertyAccessException; the PendingIntent
            // has already been created by then, but nothing is launched.
            Intrinsics.throwUninitializedPropertyAccessException("hintLauncher");
            throw null;
        }
    }

    public HintPickerClickListener(SmsCheckActivity smsCheckActivity) {
        this.activity = smsCheckActivity;
    }
}
