package app.profile.edit;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

/**
 * The "new photo" button of the VIP album upload dialog (UploadPictureClickListener): opens a
 * system image picker, as OpenImagePickerClickListener does for the profile picture, under the VIP
 * album picker request code. The dialog closes whatever the outcome.
 */
public final class NewPhotoClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final AlertDialog dialog;

    private final int requestCode;

    /**
     * Defaults to the VIP album request code.
     */
    public NewPhotoClickListener(ProfileActivity activity, AlertDialog dialog) {
        this(activity, dialog, activity.vipAlbumPickerRequestCode);
    }

    /** The same picker under another request code (AlbumImagePickerClickListener's). */
    NewPhotoClickListener(ProfileActivity activity, AlertDialog dialog, int requestCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View it) {
        try {
            // setType gives the broad image type, and EXTRA_MIME_TYPES narrows it to the listed
            // formats.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/jpg", "image/png", "image/img"});
            // The picked image comes back to the activity under requestCode, which is how the
            // album and VIP album pickers are told apart.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception error1) {
            // Falls back to GET_CONTENT when the document picker cannot be opened.
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/jpg", "image/png", "image/img"});
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception error2) {
                // The first failure is recorded too, because the fallback would otherwise hide it.
                FirebaseCrashlytics.getInstance().recordException(error1);
                FirebaseCrashlytics.getInstance().recordException(error2);
                Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after success and after both failures, so the dialog is closed after every tap.
        dialog.dismiss();
    }
}
