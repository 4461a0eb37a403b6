package app.store.tabs.extra;

import app.base.viewmodel.BaseSessionFragment;
import app.core.UserSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * The store's extra tab, built by the fragment factories for the session; it shows no content.
 */
public final class ExtraTabFragment extends BaseSessionFragment {
    public final UserSession user;

    public ExtraTabFragment(UserSession user) {
        // A null session throws here, before the fragment is used.
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }
}
