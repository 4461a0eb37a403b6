/*
 * Keeps the credits tab title in step with the session's credit balance, formatting each new
 * balance string into the title resource.
 */
package app.store.tabs.credits;

import android.widget.TextView;

import com.mivonia.community.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CreditsTitleObserver implements Observer {
    public final CreditsFragment creditsFragment;
    public final TextView titleText;

    public CreditsTitleObserver(TextView textView, CreditsFragment creditsFragment) {
        this.titleText = textView;
        this.creditsFragment = creditsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TextView titleText = this.titleText;
        CreditsFragment this$0 = this.creditsFragment;
        String credits = (String) obj;
        Intrinsics.checkNotNullParameter(titleText, "$titleText");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The balance string goes in as the format argument as it arrives.
        titleText.setText(this$0.getString(R.string.credits_tab_title, credits));
    }
}
