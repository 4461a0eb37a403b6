/*
 * Text watcher that, after each edit, hides the given ConstraintLayout, shows the button, and
 * enables the button only when the text is not blank.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;

public final class FlirtTextWatcher implements TextWatcher {
    public final Button button;
    public final ConstraintLayout layout;

    public FlirtTextWatcher(final ConstraintLayout layout, final Button button) {
        super();
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // 8 is View.GONE and 0 is View.VISIBLE, so the layout stops taking space while the button
        // appears.
        this.layout.setVisibility(8);
        this.button.setVisibility(0);
        // A null Editable leaves the button's enabled state unchanged; text made only of spaces,
        // such as "   ", counts as blank.
        if (editable != null) {
            // Saving is only offered for non-blank text
            if (!kotlin.text.StringsKt.isBlank(editable)) {
                ViewUtils.enable(this.button);
            }
            else {
                ViewUtils.disable(this.button);
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
