/*
 * Submit handler for the account-issue form. On click it locks the contact button and the issue
 * text field. It then sends the username and the typed issue text through the shared API service
 * with ViewUtils.enqueueRequest. EmailDialog, which shows the mail address in a dialog, and
 * SubmitErrorHandler, which unlocks the controls and shows a generic error toast, are passed as
 * the request's two callbacks.
 */
package p.f.a.g2.accountissue;

import android.view.View;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

import com.mivonia.community.activity.account_issue.AccountIssueActivity;

import app.core.AppServices;
import app.api.ApiService;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSubmitListener implements View.OnClickListener {
    public final Button contactButton;
    public final MultiAutoCompleteTextView issueInput;
    public final AccountIssueActivity activity;
    public final String username;
    public final String mail;

    public ContactSubmitListener(
            Button contactButton, MultiAutoCompleteTextView issueInput,
            AccountIssueActivity activity, String username, String mail
    ) {
        this.contactButton = contactButton;
        this.issueInput = issueInput;
        this.activity = activity;
        this.username = username;
        this.mail = mail;
    }

    @Override
    public final void onClick(View view) {
        Button contactButton = this.contactButton;
        MultiAutoCompleteTextView issueInput = this.issueInput;
        AccountIssueActivity activity = this.activity;
        String username = this.username;
        String mail = this.mail;
        int defaultValue = AccountIssueActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(username, "$username");
        Intrinsics.checkNotNullParameter(mail, "$mail");
        Intrinsics.checkNotNullExpressionValue(contactButton, "contactButton");
        // Disabling both views before sending blocks a second submission while one is pending.
        // SubmitErrorHandler re-enables them; EmailDialog does not.
        ViewUtils.disableView(contactButton);
        Intrinsics.checkNotNullExpressionValue(issueInput, "issueInput");
        ViewUtils.disableView(issueInput);
        // If AppServices.service has not been set yet, the Kotlin runtime throws an
        // uninitialized-property exception naming "service". The throw null line after it is never
        // reached.
        ApiService issue = AppServices.service;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        // The text is read at click time, so whatever the field holds is sent, including an empty
        // string.
        ViewUtils.enqueueRequest(
                activity,
                issue.loginBlockedApp(username, issueInput.getText().toString()),
                new EmailDialog(activity, mail),
                new SubmitErrorHandler(contactButton, issueInput, activity)
        );
    }
}
