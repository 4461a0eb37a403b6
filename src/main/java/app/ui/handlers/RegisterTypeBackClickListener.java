/*
 * Turns a click into the registration type screen's onBackPressed, so the on-screen back button
 * follows the same path as the system back key.
 */
package app.ui.handlers;

import android.view.View;

import com.mivonia.community.activity.RegisterTypeActivity;

public final class RegisterTypeBackClickListener implements View.OnClickListener {
    public final RegisterTypeActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public RegisterTypeBackClickListener(RegisterTypeActivity activity) {
        this.activity = activity;
    }
}
