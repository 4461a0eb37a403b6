package app.community.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.UserSession;

/**
 * Closes both dialogs, then opens the profile screen with the current user session.
 */
public final class OpenProfileClickListener implements View.OnClickListener {
    public final u.b.c.e alertDialog;
    public final p.e.a.e.h.d dialog;
    public final Context $context;
    public final DimensionsController owner;

    public OpenProfileClickListener(u.b.c.e alertDialog2, p.e.a.e.h.d appDialog, Context context, DimensionsController dimensionsController) {
        this.alertDialog = alertDialog2;
        this.dialog = appDialog;
        this.$context = context;
        this.owner = dimensionsController;
    }

    @Override
    public final void onClick(View view) {
        u.b.c.e alertDialog2 = this.alertDialog;
        p.e.a.e.h.d appDialog = this.dialog;
        Context context = this.$context;
        DimensionsController dimensionsController = this.owner;
        w.u.c.k.e(alertDialog2, "$alertDialog");
        w.u.c.k.e(appDialog, "$dialog");
        w.u.c.k.e(context, "$context");
        w.u.c.k.e(dimensionsController, "this$0");
        // Both dialogs are dismissed before startActivity so neither stays on screen behind the
        // profile.
        alertDialog2.dismiss();
        appDialog.dismiss();
        UserSession userSession = dimensionsController.user;
        w.u.c.k.e(context, "context");
        w.u.c.k.e(userSession, "session");
        Intent intent = new Intent(context, ProfileActivity.class);
        // Stored under the key "session", which the profile screen must read with the same key.
        p.e.a.e.a.L1(intent, "session", userSession);
        context.startActivity(intent);
    }
}
