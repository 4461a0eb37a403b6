/*
 * Click handler that opens StoreActivity from the main activity with the user session under
 * "session" and "initialTab" set to 0; the dialog listeners pass 1 instead, and no dialog is
 * involved here.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.store.StoreActivity;

import app.core.UserSession;

public final class StoreNavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final UserSession session;

    public StoreNavigationClickListener(MainActivity mainActivity, UserSession userSession) {
        this.activity = mainActivity;
        this.session = userSession;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Intent intent = new Intent(context, StoreActivity.class);
        app.util.ViewUtils.putExtra(intent, "session", this.session);
        intent.putExtra("initialTab", 0);
        context.startActivity(intent);
    }
}
