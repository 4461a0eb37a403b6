/*
 * Handles five fragment classes, the blocked-user lists, membership, credits and the extra store
 * tab. Each is built with the single user session held by the factory, so all of them share that
 * instance. Any other class name goes to the default reflective FragmentFactory.
 */
package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.store.tabs.credits.CreditsFragment;
import app.store.tabs.extra.ExtraTabFragment;
import app.membership.vip.MembershipFragment;
import app.blocked.OthersBlockedUsersFragment;
import app.core.UserSession;

import androidx.fragment.app.FragmentFactory;

import kotlin.jvm.internal.Intrinsics;

/** Creates the fragments that need the current user. */
public final class ProfileFragmentFactory extends FragmentFactory {
    public final UserSession user;

    public ProfileFragmentFactory(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        Intrinsics.checkNotNullParameter(className, "className");

        // Matching is by fully qualified name; the first equal name picks the constructor, and
        // every call yields a new fragment.
        if (Intrinsics.areEqual(className, OthersBlockedUsersFragment.class.getName())) {
            fragment = new OthersBlockedUsersFragment(this.user);
        } else if (Intrinsics.areEqual(className, app.blocklist.own.BlockedUsersFragment.class.getName())) {
            fragment = new app.blocklist.own.BlockedUsersFragment(this.user);
        } else if (Intrinsics.areEqual(className, MembershipFragment.class.getName())) {
            fragment = new MembershipFragment(this.user);
        } else if (Intrinsics.areEqual(className, CreditsFragment.class.getName())) {
            fragment = new CreditsFragment(this.user);
        } else if (Intrinsics.areEqual(className, ExtraTabFragment.class.getName())) {
            fragment = new ExtraTabFragment(this.user);
        } else {
            // Unlisted fragments are built reflectively, which requires a public no-argument
            // constructor.
            fragment = super.instantiate(classLoader, className);
            Intrinsics.checkNotNullExpressionValue(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
