/*
 * Handles the take-photo button of the album upload dialog. With a camera present, it requests the
 * camera permission under albumCameraRequestCode when that is denied, or calls launchAlbumCamera
 * when it is granted. With no camera it shows a long toast. The dialog is closed on every path.
 */
package app.profile.edit;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

public final class TakePhotoClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public final AlertDialog dialog;

    public TakePhotoClickListener(ProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        ProfileActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        if (activity.getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.camera.any")) {
            int id = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            // -1 is PackageManager.PERMISSION_DENIED. This listener then only asks for the
            // permission, and the result goes to the activity's permission callback.
            if (id == -1) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        activity.albumCameraRequestCode);
            } else activity.launchAlbumCamera();
        } else {
            Application application = activity.getApplication();
            String string = activity.getString(R.string.profile_camera_not_supported);
            Toast.makeText(application, string, Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
