package app.profile;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;

import w.Unit;
import w.u.b.p_2;
import w.u.c.Lambda;

/**
 * Two-argument callback that hides the layout. Both arguments are ignored.
 */
public final class ConstraintLayoutUpdater extends Lambda implements p_2 {
	public final ConstraintLayout layout;

	@Override
	public Object f(Object state, Object it) {
		ViewUtils.hide(layout);
		return Unit.INSTANCE;
	}

	public ConstraintLayoutUpdater(ConstraintLayout layout) {
		super(2);
		this.layout = layout;
	}
}
