package app.register.email;

import android.view.View;
import android.widget.CheckBox;

/**
 * Forwards a tap on the view it is attached to onto the terms checkbox by calling performClick, so
 * the checkbox toggles and runs its own click handling.
 */
public final class TermsCheckClickListener implements View.OnClickListener {
    public final CheckBox checkTerms;

    public TermsCheckClickListener(CheckBox checkBox) {
        this.checkTerms = checkBox;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = this.checkTerms;
        checkBox.performClick();
    }
}
