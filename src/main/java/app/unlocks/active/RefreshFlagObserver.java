package app.unlocks.active;

import u.q.Observer;

import w.u.c.Intrinsics;

/**
 * Passes Boolean.FALSE back into isMuted whenever it turns true. isMuted also drives the
 * active-tab bell in UnlocksFragment.
 */
public final class RefreshFlagObserver implements Observer {
    public final ActiveTabFragment fragment;

    public RefreshFlagObserver(ActiveTabFragment activeTabFragment) {
        this.fragment = activeTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ActiveTabFragment activeTabFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.e(activeTabFragment, "this$0");
        Intrinsics.d(bool, "it");
        if (bool.booleanValue()) {
            activeTabFragment.user.isMuted.h(Boolean.FALSE);
        }
    }
}
