package app.kisses;

import u.q.s;

import w.u.c.k;

public final class TabResetObserver implements s {
    public final KissesFragment fragment;

    public TabResetObserver(KissesFragment kissesFragment) {
        this.fragment = kissesFragment;
    }

    @Override
    public final void a(Object object) {
        KissesFragment kissesFragment = this.fragment;
        Boolean value = (Boolean)object;
        k.e(kissesFragment, "this$0");
        k.d(value, "it");
        if (value.booleanValue()) {
            kissesFragment.user.isBusy.h(false);
        }
    }
}
