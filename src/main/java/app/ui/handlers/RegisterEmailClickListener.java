/*
 * Opens the email registration screen on click by starting it as a new activity; the registration
 * type screen is not finished here.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.RegisterTypeActivity;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

public final class RegisterEmailClickListener implements View.OnClickListener {
    public final RegisterTypeActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterEmailActivity.class));
    }

    public RegisterEmailClickListener(RegisterTypeActivity activity) {
        this.activity = activity;
    }
}
