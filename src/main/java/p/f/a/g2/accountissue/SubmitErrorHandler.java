/*
 * Two-argument callback used as the error path of the account-issue submit. It ignores both
 * arguments and re-enables the contact button and issue field that ContactSubmitListener disabled.
 * It then shows a short toast with the generic_error string.
 */
package p.f.a.g2.accountissue;

import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.account_issue.AccountIssueActivity;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitErrorHandler extends Lambda implements Function2 {
    public final Button contactButton;
    public final MultiAutoCompleteTextView issueInput;
    public final AccountIssueActivity activity;

    public SubmitErrorHandler(
            Button contactButton, MultiAutoCompleteTextView issueInput, AccountIssueActivity activity
    ) {
        super(2);
        this.contactButton = contactButton;
        this.issueInput = issueInput;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result, Object message) {
        // Re-enabling both views lets the user edit the text and try again. Without this step the
        // form would stay locked after a failed submit.
        Button button = this.contactButton;
        Intrinsics.checkNotNullExpressionValue(button, "contactButton");
        ViewUtils.enableView(button);
        MultiAutoCompleteTextView multiAutoCompleteTextView = this.issueInput;
        Intrinsics.checkNotNullExpressionValue(multiAutoCompleteTextView, "issueInput");
        ViewUtils.enableView(multiAutoCompleteTextView);
        // The message comes from the app's resources, not from the callback arguments, so any
        // error detail passed in is never shown.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.generic_error), 0).show();
        return Unit.INSTANCE;
    }
}
