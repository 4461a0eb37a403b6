/*
 * When the watched view loses focus, explicitly clears focus on the flirt text field. Gaining
 * focus does nothing.
 */
package app.profile.edit;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

public final class FlirtTextFocusListener implements View.OnFocusChangeListener {
    public final MultiAutoCompleteTextView flirtText;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            flirtText.clearFocus();
        }
    }

    public FlirtTextFocusListener(MultiAutoCompleteTextView flirtText) {
        this.flirtText = flirtText;
    }
}
