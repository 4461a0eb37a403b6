/*
 * Routes a click to the big image screen's onBackPressed, so the button takes the same path as the
 * system back key.
 */
package app.ui.handlers;

import android.view.View;

import com.mivonia.community.activity.BigImageViewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BigImageViewActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BackClickListener(BigImageViewActivity activity) {
        this.activity = activity;
    }
}
