package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.store.tabs.credits.CreditsFragment;
import app.store.tabs.extra.ExtraTabFragment;
import app.membership.vip.MembershipFragment;
import app.blocked.OthersBlockedUsersFragment;
import app.core.UserSession;

import u.n.c.v_2;

import w.u.c.k;

/** Creates the fragments that need the current user. */
public final class ProfileFragmentFactory extends v_2 {
    public final UserSession user;

    public ProfileFragmentFactory(UserSession user) {
        k.e(user, "user");
        this.user = user;
    }

    /**
     * Each listed fragment receives the same stored user; unlike HomeFragmentFactory, no view
     * model is passed.
     */
    @Override
    public Fragment a(ClassLoader classLoader, String className) {
        Fragment fragment;
        k.e(classLoader, "classLoader");
        k.e(className, "className");

        if (k.a(className, OthersBlockedUsersFragment.class.getName())) {
            fragment = new OthersBlockedUsersFragment(this.user);
        } else if (k.a(className, app.blocklist.own.BlockedUsersFragment.class.getName())) {
            // Written fully qualified because only OthersBlockedUsersFragment is imported; the two
            // are separate classes.
            fragment = new app.blocklist.own.BlockedUsersFragment(this.user);
        } else if (k.a(className, MembershipFragment.class.getName())) {
            fragment = new MembershipFragment(this.user);
        } else if (k.a(className, CreditsFragment.class.getName())) {
            fragment = new CreditsFragment(this.user);
        } else if (k.a(className, ExtraTabFragment.class.getName())) {
            fragment = new ExtraTabFragment(this.user);
        } else {
            // Unlisted names fall through to the superclass method.
            fragment = super.a(classLoader, className);
            k.d(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
