package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.RegisterSuccessActivity;
import com.mivonia.community.activity.login.LoginActivity;

public final class RegisterSuccessLoginClickListener implements View.OnClickListener {
    public final RegisterSuccessActivity activity;

    /**
     * CLEAR_TASK only takes effect with NEW_TASK. Together they leave login as the sole activity,
     * so back leaves the app.
     */
    @Override
    public final void onClick(View v) {
        // If the user has successfully registered, then take them to login, clear view and stack
        activity.startActivity(
                new Intent(activity, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );
    }

    public RegisterSuccessLoginClickListener(RegisterSuccessActivity activity) {
        this.activity = activity;
    }
}
