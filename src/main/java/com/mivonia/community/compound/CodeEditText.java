package com.mivonia.community.compound;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field the SMS verification code is typed into (SmsCheckActivity). A plain edit text: its
 * length (R.integer.VerificationCodeLength) and number input are set in the layout, and
 * CodeInputWatcher sends the code once it is complete.
 */
public class CodeEditText extends AppCompatEditText {
    /**
     * The two-argument constructor is the one layout inflation calls. This one serves creation in
     * code.
     */
    public CodeEditText(Context context) {
        super(context);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
