package app.store.tabs.credits;

import androidx.constraintlayout.widget.ConstraintLayout;

import u.q.s;

import w.u.c.k;

/**
 * Shows the Play Store prompt unless the response code is 0, the billing OK code.
 */
public final class PlayStoreVisibilityObserver implements s {
    public final ConstraintLayout playStoreLayout;

    @Override
    public final void a(Object obj) {
        ConstraintLayout playStoreLayout = this.playStoreLayout;
        Integer num = (Integer) obj;
        k.e(playStoreLayout, "$playStoreLayout");
        // 8 and 0 are View.GONE and View.VISIBLE; a null code leaves the layout visible.
        playStoreLayout.setVisibility((num != null && num.intValue() == 0) ? 8 : 0);
    }

    public PlayStoreVisibilityObserver(ConstraintLayout constraintLayout) {
        this.playStoreLayout = constraintLayout;
    }
}
