/*
 * Switches the bar's content fragment when an observed tab index changes. An index equal to the
 * view model's selectedTab is ignored; any other refreshes the tab icons, then one fragment
 * transaction takes the previous tab's fragment off screen and puts the new tab's fragment on.
 * Fragments are looked up and added by the tag "tabFragment" followed by the index, so one still
 * held by the manager is shown again instead of rebuilt. Only tab 0's fragment is kept hidden;
 * other tabs are removed and rebuilt, each new fragment taking the activity's session and view
 * model.
 */
package app.main;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.favorites.FavoritesFragment;
import app.kisses.KissesFragment;
import app.community.home.DimensionsController;
import app.visitors.tabs.VisitorsTabsFragment;
import app.unlocks.UnlocksFragment;
import app.chat.ui2.ChatFragment;
import app.core.UserSession;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import androidx.fragment.app.FragmentTransaction;

public final class BarTabSwitcher implements androidx.lifecycle.Observer {
    public final MainActivity activity;
    public final ImageButton[] barButtons;
    public final UserSession user;

    @Override
    public final void onChanged(Object obj) {
        MainActivity this$0 = this.activity;
        ImageButton[] $barButtons = this.barButtons;
        UserSession $user = this.user;
        Integer it = (Integer) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($barButtons, "$barButtons");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        // viewModel is a late-set activity field; reading it before it is assigned throws
        // UninitializedPropertyAccessException naming it, and the throw null after it is never
        // reached.
        MainViewModel mainViewModel = this$0.viewModel;
        if (mainViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(it, mainViewModel.selectedTab)) {
            return;
        } else {
            // Icons are refreshed with the session given to this observer, while new fragments
            // below take the activity's session field. A null index that differs from selectedTab
            // still reaches this call before the not-null check that follows throws.
            MainActivity.updateTabIcons(this$0, $barButtons, $user);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            int tab = it.intValue();
            androidx.fragment.app.FragmentManager fragmentManager = this$0.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            Fragment fragment = null;
            // Nothing in this method writes the new index into selectedTab, so the lookup below
            // treats whatever selectedTab holds at emission time as the tab being left.
            MainViewModel mainViewModel2 = this$0.viewModel;
            if (mainViewModel2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // stringPlus appends the value's text to the prefix: a previous tab of 2 gives the tag
            // tabFragment2, and a null selectedTab gives tabFragmentnull, which matches no tag
            // this method adds.
            Fragment fragmentById = this$0.getSupportFragmentManager().findFragmentByTag(kotlin.jvm.internal.Intrinsics.stringPlus("tabFragment", mainViewModel2.selectedTab));
            // This tag is built the same way as the one used when adding, so a fragment for this
            // index that is still attached, such as a hidden tab 0, is found and reused.
            Fragment newFragment = this$0.getSupportFragmentManager().findFragmentByTag(kotlin.jvm.internal.Intrinsics.stringPlus("tabFragment", tab));
            if (fragmentById != null) {
                MainViewModel mainViewModel3 = this$0.viewModel;
                if (mainViewModel3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (mainViewModel3.selectedTab == null || mainViewModel3.selectedTab.intValue() != 0) {
                    transaction.remove(fragmentById);
                } else {
                    // A fragment owned by another manager cannot be hidden here
                    // Operation 4 on the transaction hides the fragment and keeps its state.
                    transaction.hide(fragmentById);
                }
            }
            // A new fragment is built only for indices 0 to 5; every case needs both the
            // activity's session and view model set, otherwise
            // UninitializedPropertyAccessException names the missing field, "user" for the
            // session.
            if (newFragment == null) {
                switch (tab) {
                    case 0:
                        UserSession userSession = this$0.session;
                        if (userSession != null) {
                            MainViewModel mainViewModel4 = this$0.viewModel;
                            if (mainViewModel4 != null) {
                                fragment = new DimensionsController(userSession, mainViewModel4);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    case 1:
                        UserSession userSession2 = this$0.session;
                        if (userSession2 != null) {
                            MainViewModel mainViewModel5 = this$0.viewModel;
                            if (mainViewModel5 != null) {
                                fragment = new VisitorsTabsFragment(userSession2, mainViewModel5);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    case 2:
                        UserSession userSession3 = this$0.session;
                        if (userSession3 != null) {
                            MainViewModel mainViewModel6 = this$0.viewModel;
                            if (mainViewModel6 != null) {
                                fragment = new ChatFragment(userSession3, mainViewModel6);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    case 3:
                        UserSession userSession4 = this$0.session;
                        if (userSession4 != null) {
                            MainViewModel mainViewModel7 = this$0.viewModel;
                            if (mainViewModel7 != null) {
                                fragment = new KissesFragment(userSession4, mainViewModel7);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    case 4:
                        UserSession userSession5 = this$0.session;
                        if (userSession5 != null) {
                            MainViewModel mainViewModel8 = this$0.viewModel;
                            if (mainViewModel8 != null) {
                                fragment = new FavoritesFragment(userSession5, mainViewModel8);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    case 5:
                        UserSession userSession6 = this$0.session;
                        if (userSession6 != null) {
                            MainViewModel mainViewModel9 = this$0.viewModel;
                            if (mainViewModel9 != null) {
                                fragment = new UnlocksFragment(userSession6, mainViewModel9);
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                }
                // For an index outside 0 to 5 nothing is added, yet the previous fragment is still
                // removed or hidden, so no tab fragment is put on for that index.
                if (fragment != null) {
                    // This tag must stay identical to the lookup tags above, or reuse and hiding
                    // of tab fragments stop matching; tab 4 is added as tabFragment4.
                    transaction.add(R.id.bar_content_container, fragment, kotlin.jvm.internal.Intrinsics.stringPlus("tabFragment", Integer.valueOf(tab)));
                }
            } else {
                // A fragment owned by another manager cannot be shown here
                // Operation 5 shows the hidden fragment again, so its earlier state comes back.
                transaction.show(newFragment);
            }
            transaction.setTransition(0);
            // Hiding or removing the old fragment and showing or adding the new one take effect
            // together in this single commit, which throws IllegalStateException if called after
            // the activity has saved its state.
            transaction.commit();
        }
    }

    public BarTabSwitcher(MainActivity mainActivity, ImageButton[] imageButtonArr, UserSession userSession) {
        this.activity = mainActivity;
        this.barButtons = imageButtonArr;
        this.user = userSession;
    }
}
