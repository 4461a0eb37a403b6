package app.store.tabs.credits;

import android.widget.TextView;

import com.mivonia.community.R;

import u.q.s;

import w.u.c.k;

/**
 * Renders the credit count into the tab title.
 */
public final class CreditsTitleObserver implements s {
    public final CreditsFragment creditsFragment;
    public final TextView titleText;

    public CreditsTitleObserver(TextView textView, CreditsFragment creditsFragment) {
        this.titleText = textView;
        this.creditsFragment = creditsFragment;
    }

    @Override
    public final void a(Object obj) {
        TextView titleText = this.titleText;
        CreditsFragment this$0 = this.creditsFragment;
        String credits = (String) obj;
        k.e(titleText, "$titleText");
        k.e(this$0, "this$0");
        // The credits string is the format argument of credits_tab_title; a null value is
        // formatted as the text "null".
        titleText.setText(this$0.getString(R.string.credits_tab_title, credits));
    }
}
