/*
 * Handles the result of an SMS request and pulls the verification code out of the message text. It
 * looks for the first run of digits as long as the configured code length and, if one is found,
 * hides the code step and writes the code into the code field. A result that is not OK, that has
 * no message, or whose message holds no such run calls the view model's resetState instead.
 */
package app.smscheck.verify;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mivonia.community.R;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;
import com.mivonia.community.compound.CodeEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SmsReceiverCallback implements ActivityResultCallback {
    public final SmsCheckActivity activity;
    public final CodeEditText codeEditText;

    @Override
    public final void onActivityResult(Object obj) {
        SmsCheckActivity smsCheckActivity = this.activity;
        EditText codeField = this.codeEditText;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        // -1 is Activity.RESULT_OK; any other code, such as a cancelled request, leads to the
        // reset at the end.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            String message;
            if (intent == null) {
                message = null;
            } else {
                message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            }
            if (message != null) {
                // Finds the first run of digits as long as a verification code.
                String pattern = new StringBuilder().append("\\d{").append(smsCheckActivity.getResources().getInteger(R.integer.VerificationCodeLength)).append('}').toString();
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                // With a code length of 6 the pattern is \d{6}: in "Code 123456, valid 10 min" it
                // matches 123456, and in "12345678" it matches 123456, because the pattern has no
                // digit boundaries.
                Pattern nativePattern = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(nativePattern, "Pattern.compile(pattern)");
                Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                Intrinsics.checkNotNullParameter(message, "input");
                Matcher matcher = nativePattern.matcher(message);
                Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                Matcher match;
                // find(0) resets the matcher and searches from the start of the message; only the
                // first match is used.
                if (!matcher.find(0)) {
                    match = null;
                } else {
                    match = matcher;
                }
                String code;
                if (match == null) {
                    code = null;
                } else {
                    code = match.group();
                    Intrinsics.checkNotNullExpressionValue(code, "matchResult.group()");
                }
                if (code != null) {
                    SmsCheckViewModel viewModel = smsCheckActivity.viewModel;
                    if (viewModel != null) {
                        viewModel.codeStepShown.setValue(Boolean.FALSE);
                        // Setting the text runs any TextWatcher attached to the field, just as
                        // typing the code would.
                        codeField.setText(code, TextView.BufferType.EDITABLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    SmsCheckViewModel viewModel = smsCheckActivity.viewModel;
                    if (viewModel != null) {
                        // The message had no digit run of the required length, so nothing is
                        // written to the field.
                        viewModel.resetState();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            } else {
                SmsCheckViewModel viewModel = smsCheckActivity.viewModel;
                if (viewModel != null) {
                    // An OK result without a message string is handled the same way as a failed
                    // match.
                    viewModel.resetState();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        } else {
            // Each branch reads viewModel again and throws UninitializedPropertyAccessException if
            // it is null, even on the reset paths.
            SmsCheckViewModel viewModel = smsCheckActivity.viewModel;
            if (viewModel != null) {
                viewModel.resetState();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    public SmsReceiverCallback(SmsCheckActivity smsCheckActivity, CodeEditText codeEditText) {
        this.activity = smsCheckActivity;
        this.codeEditText = codeEditText;
    }
}
