/*
 * Updates the drawer's questions bell each time a Boolean source emits. It first lets the activity
 * refresh its reminder bell, then animates questionsReminder with notify_bounce_up_alt when the
 * emission or the session's isSyncing value is true, and otherwise clears the animation and hides
 * it.
 */
package app.main;

import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

public final class DrawerBellAltObserver implements androidx.lifecycle.Observer {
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
        // This refresh runs on every emission, before the not-null check on the emitted value, so
        // even a null emission triggers it.
        this$0.updateReminderBell();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // isSyncing is read now and must equal Boolean.TRUE; null counts as false. Example: an
        // emission of false with isSyncing true animates, while false with isSyncing null hides.
        if (!it.booleanValue() && !kotlin.jvm.internal.Intrinsics.areEqual($user.isSyncing.getValue(), Boolean.TRUE)) {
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

    public DrawerBellAltObserver(MainActivity mainActivity, UserSession userSession) {
        this.activity = mainActivity;
        this.user = userSession;
    }
}
