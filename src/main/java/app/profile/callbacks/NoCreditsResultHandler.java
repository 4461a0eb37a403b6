/*
 * Failure callback for the credit unlock request started from the profile screen. It always hides
 * the loading overlay. Only when the result is ApiResult.API_ERROR does it build a dialog from the
 * no-credits layout, with a cancel button that closes it and an OK button that opens the store
 * with the current session and the dialog. Any other result ends with just the overlay hidden.
 */
package app.profile.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import app.core.ApiResult;
import app.core.CancelDialogClickListener;
import app.core.StoreClickListener;
import app.core.UserSession;

import app.util.ViewUtils;

import p.b.c.a.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoCreditsResultHandler extends Lambda implements Function2 {

    public final UserProfileActivity activity;

    public NoCreditsResultHandler(UserProfileActivity userProfileActivity) {
        super(2);
        this.activity = userProfileActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only the first argument is read; the second is ignored.
        ApiResult result = (ApiResult) obj;
        ConstraintLayout loading = activity.loadingLayout;
        // Hidden first because UnlockConfirmClickListener shows this overlay before it enqueues
        // the call, and the overlay must come down whatever the outcome.
        ViewUtils.hide(loading);
        // An API error here means the user lacks credits for the unlock
        if (result == ApiResult.API_ERROR) {
            UserSession session = activity.user;
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            Window window = dialog.getWindow();
            if (window != null) {
                DialogUtils.setTransparentBackground(0, window);
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_no_credits, null);
            dialog.setView(view, 96, 0, 96, 0);
            View cancelButton = view.findViewById(R.id.button_cancel);
            ((Button) cancelButton).setOnClickListener(new CancelDialogClickListener(dialog));
            View okButton = view.findViewById(R.id.button_ok);
            ((Button) okButton).setOnClickListener(new StoreClickListener(activity, session, dialog));
            dialog.show();
        }
        return Unit.INSTANCE;
    }

}
