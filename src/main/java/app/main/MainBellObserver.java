/*
 * Observer of a Boolean flag for the bell at index 2 of the bar: true starts the bounce-up
 * animation through the activity, and false stops any running animation and hides the bell.
 */
package app.main;

import android.view.View;
import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.main.MainActivity;

import androidx.lifecycle.Observer;

public final class MainBellObserver implements Observer {
    public final ImageView[] barReminderBells;
    public final MainActivity activity;

    public MainBellObserver(MainActivity mainActivity, ImageView[] imageViewArr) {
        this.activity = mainActivity;
        this.barReminderBells = imageViewArr;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        if (value) {
            this.activity.animateReminder(this.barReminderBells[2], R.anim.notify_bounce_up);
        } else {
            // The array must hold at least three bells; index 2 is the only one this observer
            // touches.
            View view = this.barReminderBells[2];
            view.clearAnimation();
            app.util.ViewUtils.hide(view);
        }
    }
}
