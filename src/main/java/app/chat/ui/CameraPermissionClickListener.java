/*
 * Click handler that opens the camera from the chat screen after two checks: the device must have
 * some camera, and the CAMERA runtime permission must be granted.
 */
package app.chat.ui;

import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final UserChatActivity activity;

    public CameraPermissionClickListener(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserChatActivity userChatActivity = this.activity;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        if (userChatActivity.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            // -1 is PERMISSION_DENIED. The permission is requested with the activity's camera
            // request code, and the answer goes to the activity's permission callback, so this
            // click does not open the camera itself.
            if (ContextCompat.checkSelfPermission(userChatActivity, "android.permission.CAMERA") == -1) {
                String[] strArr = {"android.permission.CAMERA"};
                ActivityCompat.requestPermissions(userChatActivity, strArr, userChatActivity.cameraPermissionRequestCode);
                return;
            }
            userChatActivity.launchCamera();
            return;
        }
        // Devices without any camera get a long toast (duration 1) instead.
        Toast.makeText(userChatActivity.getApplication(), userChatActivity.getString(R.string.profile_camera_not_supported), 1).show();
    }
}
