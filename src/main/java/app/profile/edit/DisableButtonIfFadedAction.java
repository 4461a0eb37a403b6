/*
 * Disables the button when the view is faded to 0.5 alpha, as the album photo actions leave it
 * while their request runs.
 */
package app.profile.edit;

import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableButtonIfFadedAction extends Lambda implements Function0 {

    public final View view;

    public final Button button;

    public DisableButtonIfFadedAction(View view, Button button) {
        super(0);
        this.view = view;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        // Only exactly 0.5 matches; an alpha such as 1.0 or 0.49 leaves the button's enabled state
        // as it is.
        if (view.getAlpha() == ((float) 0.5)) {
            button.setEnabled(false);
        }
        return Unit.INSTANCE;
    }
}
