package app.core;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import u.b.c.AlertDialog;
import w.u.c.Intrinsics;

/**
 * Store button of a dialog. It opens StoreActivity for the captured session and context, then
 * closes the dialog it was built with.
 */
public final class StoreClickListener implements View.OnClickListener {
    public final Context $interfaceActivity;
    public final AlertDialog $dialog;
    public final UserSession $session;

    public StoreClickListener(Context context, UserSession userSession, AlertDialog alertDialog) {
        this.$interfaceActivity = context;
        this.$session = userSession;
        this.$dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.$interfaceActivity;
        UserSession userSession = this.$session;
        AlertDialog alertDialog = this.$dialog;
        Intrinsics.e(context, "$interfaceActivity");
        Intrinsics.e(userSession, "$session");
        Intrinsics.e(alertDialog, "$dialog");
        // The store is started before the dismiss, so the activity launch does not depend on the
        // dialog still being shown.
        StoreActivity.start(context, userSession, 0);
        alertDialog.dismiss();
    }
}
