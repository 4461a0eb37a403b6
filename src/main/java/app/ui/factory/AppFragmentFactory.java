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
import app.favorites.list.FavoritesListFragment;
import app.unlocks.UnlocksFragment;
import app.unlocks.open.UnlocksOpenTabFragment;
import app.unlocks.active.ActiveTabFragment;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import u.n.c.v_2;

import w.u.c.k;

/** Creates an empty placeholder fragment in place of each known screen fragment. */
public final class AppFragmentFactory extends v_2 {
    /**
     * Matches className against fully qualified names from Class.getName(), so renaming or moving
     * a listed class makes it stop matching here.
     */
    @Override
    public Fragment a(ClassLoader classLoader, String className) {
        Fragment fragment;
        k.e(classLoader, "classLoader");
        k.e(className, "className");

        // Every listed screen from the home, profile and unlock sets yields an EmptyFragment, so
        // none of their constructor arguments are needed.
        if (k.a(className, ForMeFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, QuestionsSentFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, DimensionsController.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, VisitorsTabsFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, VisitedProfilesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, VisitorsListFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, ChatFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, KissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, ReceivedKissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, SentKissesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, FavoritesFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, FollowerFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, FavoritesListFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, UnlocksFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, UnlocksOpenTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, ActiveTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, UnlocksRefusedTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, OthersBlockedUsersFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, app.blocklist.own.BlockedUsersFragment.class.getName())) {
            // The fully qualified app.blocklist.own.BlockedUsersFragment is a separate class from
            // OthersBlockedUsersFragment, yet it too gets an EmptyFragment.
            fragment = new EmptyFragment();
        } else if (k.a(className, MembershipFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, CreditsFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else if (k.a(className, ExtraTabFragment.class.getName())) {
            fragment = new EmptyFragment();
        } else {
            // Any other name falls through to the superclass method with the same loader and name.
            fragment = super.a(classLoader, className);
            k.d(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
