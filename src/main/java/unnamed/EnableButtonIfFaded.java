/*
 * Zero-argument check that disables a Button when a given View sits at exactly 0.5f alpha, the
 * dimmed state DimViewRequest sets; both variants behave the same and any other variant throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableButtonIfFaded extends Lambda implements Function0 {
    public final int variant;
    public final Object view;
    public final Object button;

    public EnableButtonIfFaded(int variant, Object view, Object button) {
        super(0);
        this.variant = variant;
        this.view = view;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // Exact float comparison: only an alpha set to exactly 0.5f matches, so 0.49f leaves
            // the button untouched, and nothing here ever re-enables it.
            if (((View) this.view).getAlpha() == 0.5f) {
                ((Button) this.button).setEnabled(false);
            }
            return Unit.INSTANCE;
        }
        if (((View) this.view).getAlpha() == 0.5f) {
            ((Button) this.button).setEnabled(false);
        }
        return Unit.INSTANCE;
    }
}
