/*
 * Builds the three unlock tab fragments, open, active and refused, from the dependencies given at
 * construction. All three receive the same user and main view model. Only the open tab also
 * receives the unlocks view model, so that instance is shared solely with open-tab fragments. Any
 * other class name is left to the default reflective FragmentFactory.
 */
package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.core.UserSession;
import app.main.MainViewModel;
import app.unlocks.UnlocksViewModel;
import app.unlocks.active.ActiveTabFragment;
import app.unlocks.open.UnlocksOpenTabFragment;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import androidx.fragment.app.FragmentFactory;

import kotlin.jvm.internal.Intrinsics;

/** Creates the unlock tab fragments with the user and view models they need. */
public final class UnlockFragmentFactory extends FragmentFactory {
    public final MainViewModel mainViewModel;
    public final UserSession user;
    /**
     * Read only in the open-tab branch; the other two tabs never receive it.
     */
    public final UnlocksViewModel unlocksViewModel;

    public UnlockFragmentFactory(UserSession user, MainViewModel mainViewModel, UnlocksViewModel unlocksViewModel) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(unlocksViewModel, "unlocksViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
        this.unlocksViewModel = unlocksViewModel;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(classLoader, "classLoader");
        Intrinsics.checkNotNullParameter(className, "className");

        if (Intrinsics.areEqual(className, UnlocksOpenTabFragment.class.getName())) {
            // Argument order is user, main view model, unlocks view model; each call creates a new
            // tab fragment.
            fragment = new UnlocksOpenTabFragment(this.user, this.mainViewModel, this.unlocksViewModel);
        } else if (Intrinsics.areEqual(className, ActiveTabFragment.class.getName())) {
            fragment = new ActiveTabFragment(this.user, this.mainViewModel);
        } else if (Intrinsics.areEqual(className, UnlocksRefusedTabFragment.class.getName())) {
            fragment = new UnlocksRefusedTabFragment(this.user, this.mainViewModel);
        } else {
            // Names other than the three tabs need a public no-argument constructor here.
            fragment = super.instantiate(classLoader, className);
            Intrinsics.checkNotNullExpressionValue(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
