/*
 * Dialog button listener that opens the store screen through StoreActivity.start with the captured
 * context and session, then dismisses the dialog that held the button.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(context, "$interfaceActivity");
        // All three captured values are null-checked per click.
        Intrinsics.checkNotNullParameter(userSession, "$session");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // Start comes before dismiss, so if start throws the dialog stays open; this listener
        // always passes 0 as the third argument.
        StoreActivity.start(context, userSession, 0);
        alertDialog.dismiss();
    }
}
