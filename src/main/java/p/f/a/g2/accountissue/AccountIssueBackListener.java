/*
 * Click handler that sends a tap on the account-issue screen's back control to the activity's back
 * handling, after a null check on the held activity.
 */
package p.f.a.g2.accountissue;

import android.view.View;

import com.mivonia.community.activity.account_issue.AccountIssueActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountIssueBackListener implements View.OnClickListener {
    public final AccountIssueActivity activity;

    public AccountIssueBackListener(AccountIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountIssueActivity activity = this.activity;
        int defaultValue = AccountIssueActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
