/*
 * Opens the album upload dialog with cancel, take-photo and new-photo buttons. The upload button
 * is disabled before the dialog is built and turned back on by the dismiss listener. This means a
 * second tap cannot open another dialog while one is showing.
 */
package app.profile.edit;

import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class UploadAlbumClickListener implements View.OnClickListener {

    public final FloatingActionButton uploadToAlbumButton;

    public final ProfileActivity activity;

    public UploadAlbumClickListener(FloatingActionButton uploadToAlbumButton, ProfileActivity activity) {
        this.uploadToAlbumButton = uploadToAlbumButton;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        uploadToAlbumButton.setEnabled(false);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the window setup is skipped.
        if (window != null)
            p.b.c.a.DialogUtils.A(0, window);

        // Inflating with a null parent means the layout params of the layout's root are not
        // applied.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upload_picture, null);
        // Adds 96 pixels of spacing on the left and right of the view and none above or below.
        dialog.setView(view, 96, 0, 96, 0);
        // The casts require these ids to be Buttons in dialog_upload_picture; any other view type
        // there throws ClassCastException.
        View findViewById = view.findViewById(R.id.button_cancel);
        ((Button) findViewById).setOnClickListener(new DismissDialogOnClick(dialog));
        View findViewById2 = view.findViewById(R.id.button_take_photo);
        ((Button) findViewById2).setOnClickListener(new TakePhotoClickListener(activity, dialog));
        View findViewById3 = view.findViewById(R.id.button_new_photo);
        ((Button) findViewById3).setOnClickListener(new AlbumImagePickerClickListener(activity, dialog));
        // The upload button is enabled again once the dialog closes
        dialog.setOnDismissListener(new UploadButtonDismissListener(uploadToAlbumButton));
        dialog.show();
    }
}
