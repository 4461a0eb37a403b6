/*
 * Constructor injection for the home screens. The factory holds one user session and one main view
 * model, and instantiate passes both, in that order, to the constructor of whichever of its 14
 * fragment classes matches the requested name. Every fragment this factory creates therefore
 * shares the same two instances. Names outside the list fall through to the default reflective
 * FragmentFactory, which needs a public no-argument constructor.
 */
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
import app.unlocks.UnlocksFragment;

import androidx.fragment.app.FragmentFactory;

import kotlin.jvm.internal.Intrinsics;

/** Creates the fragments that need the current user and the main view model. */
public final class HomeFragmentFactory extends FragmentFactory {
    /**
     * Shared by reference with every fragment created here; it is never replaced after
     * construction.
     */
    public final MainViewModel mainViewModel;
    public final UserSession user;

    /**
     * Both arguments throw if null, so instantiate can pass the fields on without further checks.
     */
    public HomeFragmentFactory(UserSession user, MainViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        Intrinsics.checkNotNullParameter(className, "className");

        // Each branch matches the fully qualified class name and builds a fresh instance with
        // (user, mainViewModel). A new screen needing these two dependencies requires its own
        // branch here, or the default factory will try its no-argument constructor.
        if (Intrinsics.areEqual(className, ForMeFragment.class.getName())) {
            fragment = new ForMeFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, QuestionsSentFragment.class.getName())) {
            fragment = new QuestionsSentFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, DimensionsController.class.getName())) {
            fragment = new DimensionsController(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, VisitorsTabsFragment.class.getName())) {
            fragment = new VisitorsTabsFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, VisitedProfilesFragment.class.getName())) {
            fragment = new VisitedProfilesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, VisitorsListFragment.class.getName())) {
            fragment = new VisitorsListFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, ChatFragment.class.getName())) {
            fragment = new ChatFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, KissesFragment.class.getName())) {
            fragment = new KissesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, ReceivedKissesFragment.class.getName())) {
            fragment = new ReceivedKissesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, SentKissesFragment.class.getName())) {
            fragment = new SentKissesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, FavoritesFragment.class.getName())) {
            fragment = new FavoritesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, FollowerFragment.class.getName())) {
            fragment = new FollowerFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, app.social.favorites.FavoritesFragment.class.getName())) {
            // Fully qualified because a FavoritesFragment from another package is already
            // imported; both are matched and built separately.
            fragment = new app.social.favorites.FavoritesFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, UnlocksFragment.class.getName())) {
            fragment = new UnlocksFragment(this.user, this.mainViewModel);
        } else {
            // The fallback covers every fragment not listed, such as the unlock tabs. Those
            // classes need a public no-argument constructor, or the default factory throws
            // Fragment.InstantiationException.
            fragment = super.instantiate(classLoader, className);
            Intrinsics.checkNotNullExpressionValue(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
