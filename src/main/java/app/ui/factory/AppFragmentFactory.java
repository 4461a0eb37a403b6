/*
 * A FragmentManager calls instantiate with a fully qualified class name, and this factory compares
 * it against 22 screen classes. Those are exactly the classes handled by the home, profile and
 * unlock factories. Each match returns a new EmptyFragment, so none of the real screens is ever
 * built through this factory and none of their constructor dependencies is needed. Any other name
 * goes to the default FragmentFactory, which loads the class and calls its public no-argument
 * constructor.
 */
package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.store.tabs.credits.CreditsFragment;
import app.store.tabs.extra.ExtraTabFragment;
import app.membership.vip.MembershipFragment;
import app.blocked.OthersBlockedUsersFragment;
import app.qna.unanswered.ForMeFragment;
import app.qna.answered.QuestionsSentFragment;
import app.base.viewmodel.EmptyFragment;
import app.community.home.DimensionsController;
import app.visitors.tabs.VisitorsTabsFragment;
import app.users.nearby.VisitorsListFragment;
import app.users.favorites.VisitedProfilesFragment;
import app.chat.ui2.ChatFragment;
import app.kisses.KissesFragment;
import app.kisses.received.ReceivedKissesFragment;
import app.users.liked.SentKissesFragment;
import app.favorites.FavoritesFragment;
import app.favorites.followers.FollowerFragment;
import app.unlocks.UnlocksFragment;
import app.unlocks.open.UnlocksOpenTabFragment;
import app.unlocks.active.ActiveTabFragment;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import androidx.fragment.app.FragmentFactory;

import kotlin.jvm.internal.Intrinsics;

/** Creates an empty placeholder fragment in place of each known screen fragment. */
public final class AppFragmentFactory extends FragmentFactory {
    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        Intrinsics.checkNotNullParameter(className, "className");

        // Comparison uses Class.getName, the fully qualified name, so only an exact match of
        // package and class selects a branch. Every branch yields a distinct new EmptyFragment
        // instance, so fragments are never shared between calls.
        if (Intrinsics.areEqual(className, ForMeFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, QuestionsSentFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, DimensionsController.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, VisitorsTabsFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, VisitedProfilesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, VisitorsListFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, ChatFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, KissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, ReceivedKissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, SentKissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, FavoritesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, FollowerFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, app.social.favorites.FavoritesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, UnlocksFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, UnlocksOpenTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, ActiveTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, UnlocksRefusedTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, OthersBlockedUsersFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, app.blocklist.own.BlockedUsersFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, MembershipFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, CreditsFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (Intrinsics.areEqual(className, ExtraTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else {
            // The default factory reflectively calls a public no-argument constructor and throws
            // Fragment.InstantiationException when the class is missing, is not a fragment, or
            // lacks such a constructor. The non-null check guards the value passed back to the
            // FragmentManager.
            fragment = super.instantiate(classLoader, className);
            Intrinsics.checkNotNullExpressionValue(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
