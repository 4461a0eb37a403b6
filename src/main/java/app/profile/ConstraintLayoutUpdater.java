/*
 * A two-argument Kotlin function that ignores both arguments, calls ViewUtils.hide on the captured
 * layout and returns Unit.
 */
package app.profile;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConstraintLayoutUpdater extends Lambda implements Function2 {
	public final ConstraintLayout layout;

	@Override
	public Object invoke(Object state, Object it) {
		ViewUtils.hide(layout);
		return Unit.INSTANCE;
	}

	public ConstraintLayoutUpdater(ConstraintLayout layout) {
		// The lambda arity is 2, which matches the invoke signature.
		super(2);
		this.layout = layout;
	}
}
