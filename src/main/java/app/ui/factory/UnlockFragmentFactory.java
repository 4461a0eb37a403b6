package app.ui.factory;

import androidx.fragment.app.Fragment;

import app.core.UserSession;
import app.main.MainViewModel;
import app.unlocks.UnlocksViewModel;
import app.unlocks.active.ActiveTabFragment;
import app.unlocks.open.UnlocksOpenTabFragment;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import u.n.c.v_2;

import w.u.c.k;

/** Creates the unlock tab fragments with the user and view models they need. */
public final class UnlockFragmentFactory extends v_2 {
    public final MainViewModel mainViewModel;
    public final UserSession user;
    public final UnlocksViewModel unlocksViewModel;

    /**
     * All three dependencies are stored once and shared by every fragment this factory creates.
     */
    public UnlockFragmentFactory(UserSession user, MainViewModel mainViewModel, UnlocksViewModel unlocksViewModel) {
        k.e(user, "user");
        k.e(mainViewModel, "mainViewModel");
        k.e(unlocksViewModel, "unlocksViewModel");
        this.user = user;
        this.mainViewModel = mainViewModel;
        this.unlocksViewModel = unlocksViewModel;
    }

    @Override
    public Fragment a(ClassLoader classLoader, String className) {
        Fragment fragment;
        k.e(classLoader, "classLoader");
        k.e(className, "className");

        // Only the open tab also takes the unlocks view model; the active and refused tabs get
        // just the user and main view model.
        if (k.a(className, UnlocksOpenTabFragment.class.getName())) {
            fragment = new UnlocksOpenTabFragment(this.user, this.mainViewModel, this.unlocksViewModel);
        } else if (k.a(className, ActiveTabFragment.class.getName())) {
            fragment = new ActiveTabFragment(this.user, this.mainViewModel);
        } else if (k.a(className, UnlocksRefusedTabFragment.class.getName())) {
            fragment = new UnlocksRefusedTabFragment(this.user, this.mainViewModel);
        } else {
            // Names outside the three unlock tabs go to the superclass method.
            fragment = super.a(classLoader, className);
            k.d(fragment, "super.instantiate(classLoader, className)");
        }
        return fragment;
    }
}
