/*
 * Observer that redraws the tab bar icons through MainActivity.updateTabIcons with the activity,
 * button array and user session; the emitted value is ignored, so every emission, even a repeated
 * one, triggers a redraw.
 */
package app.main;

import android.widget.ImageButton;

import com.mivonia.community.activity.main.MainActivity;

import app.core.UserSession;

import androidx.lifecycle.Observer;

public final class BarButtonsObserver implements Observer {
    public final ImageButton[] barButtons;
    public final MainActivity activity;
    public final UserSession user;

    public BarButtonsObserver(MainActivity mainActivity, ImageButton[] imageButtonArr, UserSession userSession) {
        this.activity = mainActivity;
        this.barButtons = imageButtonArr;
        this.user = userSession;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity.updateTabIcons(this.activity, this.barButtons, this.user);
    }
}
