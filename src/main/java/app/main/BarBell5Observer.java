/*
 * Controls the bar reminder bell at index 5 from a Boolean source combined with the session's
 * premium flag: the bell animates with notify_bounce_up when either is true, and otherwise its
 * animation is cleared and it is hidden.
 */
package app.main;

import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

public final class BarBell5Observer implements androidx.lifecycle.Observer {
    public final UserSession user;
    public final MainActivity activity;
    public final ImageView[] barReminderBells;

    @Override
    public final void onChanged(Object obj) {
        UserSession $user = this.user;
        MainActivity this$0 = this.activity;
        ImageView[] $barReminderBells = this.barReminderBells;
        Boolean it = (Boolean) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($user, "$user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($barReminderBells, "$barReminderBells");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // isPremium is read at the moment of each emission and compared with Boolean.TRUE, so a
        // null or false value counts as not premium. Example: an emission of false with isPremium
        // true still animates the bell.
        if (it.booleanValue() || kotlin.jvm.internal.Intrinsics.areEqual($user.isPremium.getValue(), Boolean.TRUE)) {
            this$0.animateReminder($barReminderBells[5], R.anim.notify_bounce_up);
            return;
        }
        $barReminderBells[5].clearAnimation();
        app.util.ViewUtils.hide($barReminderBells[5]);
    }

    public BarBell5Observer(UserSession userSession, MainActivity mainActivity, ImageView[] imageViewArr) {
        this.user = userSession;
        this.activity = mainActivity;
        this.barReminderBells = imageViewArr;
    }
}
