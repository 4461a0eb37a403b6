/*
 * Zero-argument navigation actions launched from MainActivity, each opening another screen for the
 * stored UserSession. Variants 0, 1 and 2 build an Intent for BlockedActivity, ProfileActivity or
 * SettingsActivity with the session under the "session" extra; variants 3, 4 and 5 call the
 * LogoutActivity or StoreActivity start helpers; variant 6 opens QuestionsActivity with the
 * session and the activity's view model. Any variant outside 0 to 6 throws NullPointerException
 * from the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mivonia.community.activity.blocked.BlockedActivity;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.logout.LogoutActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.questions.QuestionsActivity;
import com.mivonia.community.activity.settings.SettingsActivity;
import com.mivonia.community.activity.store.StoreActivity;

import app.core.UserSession;
import app.main.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainNavigation extends Lambda implements Function0 {
    public final int variant;
    public final Object activity;
    public final Object session;

    public MainNavigation(int variant, Object activity, Object session) {
        super(0);
        this.variant = variant;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The activity serves as the Context for both the Intent and startActivity, so no
                // new-task flag is needed to launch from it.
                Context context = (MainActivity) this.activity;
                UserSession userSession = (UserSession) this.session;
                Intent intent = new Intent(context, BlockedActivity.class);
                // Every Intent-building branch uses the same "session" extra key.
                app.util.ViewUtils.putExtra(intent, "session", userSession);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (MainActivity) this.activity;
                UserSession userSession = (UserSession) this.session;
                Intent intent = new Intent(context, ProfileActivity.class);
                app.util.ViewUtils.putExtra(intent, "session", userSession);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (MainActivity) this.activity;
                UserSession userSession = (UserSession) this.session;
                Intent intent = new Intent(context, SettingsActivity.class);
                app.util.ViewUtils.putExtra(intent, "session", userSession);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 3:
                LogoutActivity.Companion.start((MainActivity) this.activity, (UserSession) this.session, false);
                return Unit.INSTANCE;
            case 4:
                // Variants 4 and 5 differ only in the last argument, 0 or 1, passed to
                // StoreActivity.start.
                StoreActivity.start((MainActivity) this.activity, (UserSession) this.session, 0);
                return Unit.INSTANCE;
            case 5:
                StoreActivity.start((MainActivity) this.activity, (UserSession) this.session, 1);
                return Unit.INSTANCE;
            case 6: {
                MainActivity mainActivity = (MainActivity) this.activity;
                UserSession userSession = (UserSession) this.session;
                // The view model is read before the Intent is built, so an uninitialized viewModel
                // throws UninitializedPropertyAccessException and no screen opens.
                MainViewModel mainViewModel = mainActivity.viewModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intent intent = new Intent(mainActivity, QuestionsActivity.class);
                app.util.ViewUtils.putExtra(intent, "session", userSession);
                // Unlike the other branches, this Intent carries a second extra under
                // "mainViewModel".
                app.util.ViewUtils.putExtra(intent, "mainViewModel", mainViewModel);
                mainActivity.startActivity(intent);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
