/*
 * Send action of the kiss dialog built by SendKissDialogClickListener. A click queues an addKiss
 * request on CallHost, using the session's authKey and the target's rdid, with a KissSentHandler
 * holding the context, username and session. It then dismisses the dialog.
 */
package app.core;

import android.content.Context;
import android.view.View;

import app.api.ApiService;
import app.api.CallHost;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SendKissClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final Context $interfaceActivity;
    public final CallHost $network;
    public final UserSession $user;
    public final String $userRdid;
    public final String $username;

    /**
     * The parameter order differs from SendKissDialogClickListener's constructor, and since rdid
     * and username are both Strings, the compiler cannot catch them being swapped.
     */
    public SendKissClickListener(CallHost callHost, UserSession userSession, String str, AlertDialog alertDialog, Context context, String str2) {
        this.$network = callHost;
        this.$user = userSession;
        this.$userRdid = str;
        this.$dialog = alertDialog;
        this.$interfaceActivity = context;
        this.$username = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallHost callHost = this.$network;
        UserSession userSession = this.$user;
        String str = this.$userRdid;
        AlertDialog alertDialog = this.$dialog;
        Context context = this.$interfaceActivity;
        String str2 = this.$username;
        Intrinsics.checkNotNullParameter(callHost, "$network");
        Intrinsics.checkNotNullParameter(userSession, "$user");
        Intrinsics.checkNotNullParameter(str, "$userRdid");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$interfaceActivity");
        Intrinsics.checkNotNullParameter(str2, "$username");
        ApiService apiService = AppServices.service;
        if (apiService != null) {
            // Dismissal follows the enqueue without waiting for the response. Closing the dialog
            // also fires the dismiss listener it carries, which is the DismissViewListener set in
            // SendKissDialogClickListener.
            callHost.enqueueWithHandler(apiService.addKiss(userSession.authKey, str), new KissSentHandler(context, str2, userSession));
            alertDialog.dismiss();
            return;
        }
        // Reached only when AppServices.service is null. Nothing is queued and the dialog is
        // left open.
        Intrinsics.throwUninitializedPropertyAccessException("service");
        throw null;
    }
}
