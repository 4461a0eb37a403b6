/*
 * Click handler for a button inside a dialog: it dismisses the dialog, then opens StoreActivity
 * with the user session under "session" and "initialTab" set to 1. Its behaviour matches
 * StoreTabDialogClickListener.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.store.StoreActivity;

import app.core.UserSession;

import androidx.appcompat.app.AlertDialog;

public final class StoreFromDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final UserSession user;

    public StoreFromDialogClickListener(AlertDialog alertDialog, MainActivity mainActivity, UserSession userSession) {
        this.dialog = alertDialog;
        this.activity = mainActivity;
        this.user = userSession;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        // Dismissed first, so the dialog is no longer showing over the main activity when the
        // store opens.
        this.dialog.dismiss();
        Intent intent = new Intent(context, StoreActivity.class);
        app.util.ViewUtils.putExtra(intent, "session", this.user);
        intent.putExtra("initialTab", 1);
        context.startActivity(intent);
    }
}
