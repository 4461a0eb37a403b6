/*
 * Watches the session's isBusy flag and posts false back whenever it turns true, so the flag is
 * cleared soon after it is raised.
 */
package app.kisses;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TabResetObserver implements Observer {
    public final KissesFragment fragment;

    public TabResetObserver(KissesFragment kissesFragment) {
        this.fragment = kissesFragment;
    }

    @Override
    public final void onChanged(Object object) {
        KissesFragment kissesFragment = this.fragment;
        Boolean value = (Boolean)object;
        Intrinsics.checkNotNullParameter(kissesFragment, "this$0");
        // A null emission throws here, so isBusy must always carry a non-null Boolean.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        if (value.booleanValue()) {
            kissesFragment.user.isBusy.postValue(false);
        }
    }
}
