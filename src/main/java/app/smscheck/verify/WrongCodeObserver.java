/*
 * Responds to an observed event by clearing the code field, reopening the keyboard on it, shaking
 * it and showing a short wrong-code toast.
 */
package app.smscheck.verify;

import android.text.Editable;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.mivonia.community.R;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;
import com.mivonia.community.compound.CodeEditText;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class WrongCodeObserver implements Observer {
    public final CodeEditText codeEditText;
    public final SmsCheckActivity activity;

    @Override
    public final void onChanged(Object obj) {
        CodeEditText editText = this.codeEditText;
        SmsCheckActivity smsCheckActivity = this.activity;
        Void event = (Void) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        Intrinsics.checkNotNullParameter(smsCheckActivity, "this$0");
        Editable text = editText.getText();
        // The clear is skipped when the field has no Editable.
        if (text != null) {
            // Clearing brings the length to zero, so the user retypes the whole code and the
            // full-length check starts over.
            text.clear();
        }
        Intrinsics.checkNotNullExpressionValue(editText, "codeEditText");
        ViewUtils.showKeyboard(editText);
        editText.startAnimation(AnimationUtils.loadAnimation(smsCheckActivity, R.anim.shake));
        Toast.makeText(smsCheckActivity, "Wrong verification code", 0).show();
    }

    public WrongCodeObserver(CodeEditText codeEditText, SmsCheckActivity smsCheckActivity) {
        this.codeEditText = codeEditText;
        this.activity = smsCheckActivity;
    }
}
