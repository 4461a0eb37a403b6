/*
 * When an observed event arrives, moves focus to the code field and opens the soft keyboard for
 * it; the event carries no data and is ignored.
 */
package app.smscheck.verify;

import androidx.lifecycle.Observer;

import com.mivonia.community.activity.sms_check.SmsCheckActivity;
import com.mivonia.community.compound.CodeEditText;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class CodeFieldFocusObserver implements Observer {
    public final CodeEditText codeEditText;

    @Override
    public final void onChanged(Object obj) {
        CodeEditText editText = this.codeEditText;
        Void event = (Void) obj;
        int i = SmsCheckActivity.DEFAULT_STEP;
        // Focus comes first so the keyboard opens for this field rather than for whichever view
        // held focus before.
        editText.requestFocus();
        Intrinsics.checkNotNullExpressionValue(editText, "codeEditText");
        ViewUtils.showKeyboard(editText);
    }

    public CodeFieldFocusObserver(CodeEditText codeEditText) {
        this.codeEditText = codeEditText;
    }
}
