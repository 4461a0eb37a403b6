/*
 * Click handler that routes every tap on its view to the registration activity's onBackPressed, so
 * the button acts like the system back key.
 */
package app.register.email;

import android.view.View;

import com.mivonia.community.activity.register_email.RegisterEmailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final RegisterEmailActivity activity;

    public BackClickListener(RegisterEmailActivity registerEmailActivity) {
        this.activity = registerEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterEmailActivity registerEmailActivity = this.activity;
        registerEmailActivity.onBackPressed();
    }
}
