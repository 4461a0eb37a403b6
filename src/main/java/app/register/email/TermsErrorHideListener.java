package app.register.email;

import android.view.View;
import android.widget.TextView;

/**
 * On any tap of its view, hides the terms error message with visibility 8 (View.GONE), without
 * looking at the checkbox state.
 */
public final class TermsErrorHideListener implements View.OnClickListener {
    public final TextView termsError;

    public TermsErrorHideListener(TextView termsError) {
        this.termsError = termsError;
    }

    @Override
    public final void onClick(View view) {
        TextView termsError = this.termsError;
        termsError.setVisibility(8);
    }
}
