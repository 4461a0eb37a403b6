/*
 * Toggles the bar reminder bell at index 4 whenever a Boolean source emits: on true the activity
 * animates it with notify_bounce_up, on false its animation is cleared and it is hidden.
 */
package app.main;

import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

public final class BarBell4Observer implements androidx.lifecycle.Observer {
    public final MainActivity activity;
    public final ImageView[] barReminderBells;

    @Override
    public final void onChanged(Object obj) {
        MainActivity this$0 = this.activity;
        // The array passed to the constructor needs at least five views for index 4 to exist.
        ImageView[] $barReminderBells = this.barReminderBells;
        Boolean it = (Boolean) obj;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($barReminderBells, "$barReminderBells");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            this$0.animateReminder($barReminderBells[4], R.anim.notify_bounce_up);
            return;
        }
        // Clearing first stops a bounce begun by an earlier true value before the bell is hidden.
        $barReminderBells[4].clearAnimation();
        app.util.ViewUtils.hide($barReminderBells[4]);
    }

    public BarBell4Observer(MainActivity mainActivity, ImageView[] imageViewArr) {
        this.activity = mainActivity;
        this.barReminderBells = imageViewArr;
    }
}
