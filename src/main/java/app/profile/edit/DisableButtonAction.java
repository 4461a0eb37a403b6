/*
 * Turns the given button off only when the view is at exactly 0.5 alpha, the value the album photo
 * actions set while their request runs.
 */
package app.profile.edit;

import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableButtonAction extends Lambda implements Function0 {

    public final View view;

    public final Button button;

    public DisableButtonAction(View view, Button button) {
        super(0);
        this.view = view;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        // The exact float comparison holds because the same float 0.5 is stored by setAlpha and
        // read back here.
        if (view.getAlpha() == ((float) 0.5)) {
            button.setEnabled(false);
        }
        return Unit.INSTANCE;
    }
}
