/*
 * Makes a click on the multi-image viewer go through its onBackPressed, so any back handling that
 * activity overrides also runs.
 */
package app.ui.handlers;

import android.view.View;

import com.mivonia.community.activity.BigImageViewMultipleActivity;

/**
 * Closes the activity
 */
public final class BigImageBackClickListener implements View.OnClickListener {
    public final BigImageViewMultipleActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BigImageBackClickListener(BigImageViewMultipleActivity activity) {
        this.activity = activity;
    }
}
