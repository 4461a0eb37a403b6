/*
 * Lets the user pick an image under request code 1. It tries the system document picker first and
 * the generic content picker second. If neither can be started, both exceptions are recorded to
 * Crashlytics and a short generic error toast appears. The dialog is dismissed in every case.
 */
package app.profile.edit;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class OpenImagePickerClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final AlertDialog dialog;

    public OpenImagePickerClickListener(ProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ProfileActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.MIME_TYPES",
                    new String[]{"image/jpeg", "image/jpg", "image/png", "image/img"});
            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // intent, which sends control to the fallback.
            activity.startActivityForResult(intent, 1);
        } catch (Exception error1) {
            // Falls back to GET_CONTENT when the document picker cannot be opened
            try {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES",
                        new String[]{"image/jpeg", "image/jpg", "image/png", "image/img"});
                activity.startActivityForResult(intent, 1);
            } catch (Exception error2) {
                // Both errors are recorded so that the cause of each failed attempt is kept.
                FirebaseCrashlytics.getInstance().recordException(error1);
                FirebaseCrashlytics.getInstance().recordException(error2);
                String string = activity.getString(R.string.generic_error);
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
            }
        }
        dialog.dismiss();
    }
}
