package app.profile.edit;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

/**
 * The "new photo" button of the album upload dialog (UploadAlbumClickListener): the system image
 * picker of NewPhotoClickListener, under the album picker request code.
 */
public final class AlbumImagePickerClickListener implements View.OnClickListener {

    private final NewPhotoClickListener picker;

    public AlbumImagePickerClickListener(ProfileActivity activity, AlertDialog dialog) {
        // The same picker, fallback and dialog dismissal as NewPhotoClickListener, but the result
        // comes back under albumPickerRequestCode so the activity can tell album picks apart.
        picker = new NewPhotoClickListener(activity, dialog, activity.albumPickerRequestCode);
    }

    @Override
    public final void onClick(View it) {
        picker.onClick(it);
    }
}
