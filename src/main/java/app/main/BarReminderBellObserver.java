/*
 * Observer of a Boolean flag that drives the reminder bell at index 5 of the bar. The bell bounces
 * when the flag is true or the session is muted, and it is stopped and hidden only when both are
 * off.
 */
package app.main;

import android.view.View;
import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BarReminderBellObserver implements Observer {
    public final ImageView[] barReminderBells;
    public final MainActivity activity;
    public final UserSession user;

    public BarReminderBellObserver(UserSession userSession, MainActivity mainActivity, ImageView[] imageViewArr) {
        this.user = userSession;
        this.activity = mainActivity;
        this.barReminderBells = imageViewArr;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        // A null muted value counts as not muted, because it is compared against TRUE with
        // areEqual.
        if (!value && !Intrinsics.areEqual(this.user.isMuted.getValue(), Boolean.TRUE)) {
            View view = this.barReminderBells[5];
            view.clearAnimation();
            app.util.ViewUtils.hide(view);
        } else {
            this.activity.animateReminder(this.barReminderBells[5], R.anim.notify_bounce_up);
        }
    }
}
