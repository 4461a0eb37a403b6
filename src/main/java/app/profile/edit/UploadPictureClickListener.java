/*
 * Opens the upload choice dialog. The upload button is disabled, and a dialog is built from
 * dialog_upload_picture with cancel, take photo and choose photo buttons. A dismiss listener turns
 * the button back on, so a second dialog cannot be opened from it while one is showing.
 */
package app.profile.edit;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

/*
Creates a modal dialog that allows the user to upload a picture
for their own album.
*/
public final class UploadPictureClickListener implements View.OnClickListener {
    public final FloatingActionButton uploadButton;
    public final ProfileActivity activity;

    @Override
    public final void onClick(View v) {
        uploadButton.setEnabled(false);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        if (window != null) {
            p.b.c.a.DialogUtils.A(0, window);
        }
        View view = activity.getLayoutInflater().inflate(
                R.layout.dialog_upload_picture, null
        );
        // The view gets 96 pixels of spacing on the left and right and none at the top and bottom.
        dialog.setView(view, 96, 0, 96, 0);
        Button cancelButton = view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new DismissDialogClickListener2(dialog));
        Button takePhotoButton = view.findViewById(R.id.button_take_photo);
        takePhotoButton.setOnClickListener(new NewPhotoCameraClickListener(activity, dialog));
        Button choosePhotoButton = view.findViewById(R.id.button_new_photo);
        choosePhotoButton.setOnClickListener(new NewPhotoClickListener(activity, dialog));
        // The dismiss listener is set before show, so every way the dialog closes re-enables the
        // upload button.
        dialog.setOnDismissListener(new EnableButtonOnDismiss(uploadButton));
        dialog.show();
    }

    public UploadPictureClickListener(FloatingActionButton uploadButton, ProfileActivity activity) {
        this.uploadButton = uploadButton;
        this.activity = activity;
    }
}
