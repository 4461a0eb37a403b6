/*
 * Clears user.isMuted while the active tab's view exists: any true value is posted back as false.
 */
package app.unlocks.active;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFlagObserver implements Observer {
    public final ActiveTabFragment fragment;

    public RefreshFlagObserver(ActiveTabFragment activeTabFragment) {
        this.fragment = activeTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ActiveTabFragment activeTabFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            // Posting false reruns this observer with false, which does nothing, so the clear
            // happens once per true value; the active-tab bell observer also receives the false
            // and hides its bell.
            activeTabFragment.user.isMuted.postValue(Boolean.FALSE);
        }
    }
}
