/*
 * On click, closes both the alert dialog and the bottom sheet, then opens ProfileActivity for the
 * controller's session. The session goes into the intent under the key "session" through
 * ViewUtils.putObjectExtra, so ProfileActivity must read it under that same key.
 */
package app.community.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.core.UserSession;
import app.util.ViewUtils;

public final class OpenProfileClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog alertDialog;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context $context;
    public final DimensionsController owner;

    public OpenProfileClickListener(androidx.appcompat.app.AlertDialog alertDialog2, com.google.android.material.bottomsheet.BottomSheetDialog appDialog, Context context, DimensionsController dimensionsController) {
        this.alertDialog = alertDialog2;
        this.dialog = appDialog;
        this.$context = context;
        this.owner = dimensionsController;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog alertDialog2 = this.alertDialog;
        com.google.android.material.bottomsheet.BottomSheetDialog appDialog = this.dialog;
        Context context = this.$context;
        DimensionsController dimensionsController = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDialog, "$dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dimensionsController, "this$0");
        // Both dialogs are dismissed before the activity starts, so neither is still open when the
        // profile screen opens.
        alertDialog2.dismiss();
        appDialog.dismiss();
        UserSession userSession = dimensionsController.user;
        // A null session fails this check and throws, so the profile screen is never started
        // without a session.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSession, "session");
        Intent intent = new Intent(context, ProfileActivity.class);
        ViewUtils.putObjectExtra(intent, "session", userSession);
        // The activity is started from the captured context, not through the controller.
        context.startActivity(intent);
    }
}
