package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.main.MainViewModel;
import app.qna.unanswered.ForMeFragment;
import app.qna.answered.QuestionsSentFragment;
import app.core.UserSession;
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

import u.n.c.v_2;

import w.u.c.k;

/** Creates the fragments that need the current user and the main view model. */
public final class HomeFragmentFactory extends v_2 {
    public final MainViewModel mainViewModel;
    public final UserSession user;

    /**
     * The user and view model are kept for the factory's lifetime, so every created fragment
     * shares these same two instances.
     */
    public HomeFragmentFactory(UserSession user, MainViewModel mainViewModel) {
        k.e(user, "user");
        k.e(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    /**
     * Checks are string equality on fully qualified names, tested in order; each name matches at
     * most one branch, so reordering does not change results.
     */
    @Override
    public Fragment a(ClassLoader classLoader, String className) {
        Fragment fragment;
        k.e(classLoader, "classLoader");
        k.e(className, "className");

        if (k.a(className, ForMeFragment.class.getName())) {
            fragment = new ForMeFragment(this.user, this.mainViewModel);
        } else if (k.a(className, QuestionsSentFragment.class.getName())) {
            fragment = new QuestionsSentFragment(this.user, this.mainViewModel);
        } else if (k.a(className, DimensionsController.class.getName())) {
            fragment = new DimensionsController(this.user, this.mainViewModel);
        } else if (k.a(className, VisitorsTabsFragment.class.getName())) {
            fragment = new VisitorsTabsFragment(this.user, this.mainViewModel);
        } else if (k.a(className, VisitedProfilesFragment.class.getName())) {
            fragment = new VisitedProfilesFragment(this.user, this.mainViewModel);
        } else if (k.a(className, VisitorsListFragment.class.getName())) {
            fragment = new VisitorsListFragment(this.user, this.mainViewModel);
        } else if (k.a(className, ChatFragment.class.getName())) {
            fragment = new ChatFragment(this.user, this.mainViewModel);
        } else if (k.a(className, KissesFragment.class.getName())) {
            fragment = new KissesFragment(this.user, this.mainViewModel);
        } else if (k.a(className, ReceivedKissesFragment.class.getName())) {
            fragment = new ReceivedKissesFragment(this.user, this.mainViewModel);
        } else if (k.a(className, SentKissesFragment.class.getName())) {
            fragment = new SentKissesFragment(this.user, this.mainViewModel);
        } else if (k.a(className, FavoritesFragment.class.getName())) {
            fragment = new FavoritesFragment(this.user, this.mainViewModel);
        } else if (k.a(className, FollowerFragment.class.getName())) {
            fragment = new FollowerFragment(this.user, this.mainViewModel);
        } else if (k.a(className, FavoritesListFragment.class.getName())) {
            fragment = new FavoritesListFragment(this.user, this.mainViewModel);
        } else if (k.a(className, UnlocksFragment.class.getName())) {
            // UnlocksFragment is built here, while its three tabs come from UnlockFragmentFactory,
            // which also needs the unlocks view model.
            fragment = new UnlocksFragment(this.user, this.mainViewModel);
        } else {
            // Any other name, including the unlock tabs and the profile screens, goes to the
            // superclass method.
            fragment = super.a(classLoader, className);
            k.d(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
