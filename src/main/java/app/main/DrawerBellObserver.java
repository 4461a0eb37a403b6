/*
 * Shows the drawer's questions bell while either a Boolean source or the session's isReady flag is
 * true. Each emission first has the activity refresh its reminder bell; then questionsReminder is
 * either animated with notify_bounce_up_alt or has its animation cleared and is hidden.
 */
package app.main;

import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

public final class DrawerBellObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;
    public final UserSession user;

    @Override
    public final void onChanged(Object obj) {
        MainActivity this$0 = this.activity;
        UserSession $user = this.user;
        Boolean it = (Boolean) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        // updateReminderBell is called for every emission, whatever its value, ahead of the
        // not-null check on it.
        this$0.updateReminderBell();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // Hiding needs both values false: an emission of false with isReady null or false hides
        // the bell, while false with isReady true still animates it.
        if (!it.booleanValue() && !kotlin.jvm.internal.Intrinsics.areEqual($user.isReady.getValue(), Boolean.TRUE)) {
            ImageView imageView = this$0.questionsReminder;
            if (imageView != null) {
                imageView.clearAnimation();
                app.util.ViewUtils.hide(imageView);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("drawerQuestionsBell");
                throw null;
            }
        } else {
            ImageView imageView2 = this$0.questionsReminder;
            if (imageView2 != null) {
                this$0.animateReminder(imageView2, R.anim.notify_bounce_up_alt);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("drawerQuestionsBell");
                throw null;
            }
        }
    }

    public DrawerBellObserver(MainActivity mainActivity, UserSession userSession) {
        this.activity = mainActivity;
        this.user = userSession;
    }
}
