/*
 * Reacts to a tap on the profile avatar by opening an AlertDialog with four picture actions:
 * cancel, take a photo, choose a new photo and delete the current one. Each button listener
 * receives the dialog, and the delete listener also gets the avatar view. The avatar is disabled
 * before the dialog is built, and AvatarDismissListener receives the avatar view when the dialog
 * closes.
 */
package app.profile.edit;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import p.b.c.a.DialogUtils;

public final class AvatarClickListener implements View.OnClickListener {
    public final ImageView avatarView;
    public final ProfileActivity activity;

    public AvatarClickListener(final ImageView avatarView, final ProfileActivity activity) {
        super();
        this.avatarView = avatarView;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final ImageView avatarView = this.avatarView;
        final ProfileActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)avatarView, "$userAvatar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        // A disabled view gets no clicks, so repeated taps cannot stack several dialogs.
        avatarView.setEnabled(false);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)dialog, "Builder(this@ProfileActivity).create()");
        final Window window = dialog.getWindow();
        // getWindow can return null, so the background is set only when a window exists.
        if (window != null) {
            DialogUtils.setWindowBackground(0, window);
        }
        final View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_new_profile_picture, null);
        // Insets the custom view by 96 pixels on the left and right and by none on the top or
        // bottom.
        dialog.setView(inflate, 96, 0, 96, 0);
        final View viewById = inflate.findViewById(R.id.button_cancel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)viewById, "view.findViewById(R.id.button_cancel)");
        ((Button)viewById).setOnClickListener(new CancelDialogOnClick(dialog));
        final View viewById2 = inflate.findViewById(R.id.button_take_photo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)viewById2, "view.findViewById(R.id.button_take_photo)");
        ((Button)viewById2).setOnClickListener(new CameraClickListener(activity, dialog));
        final View viewById3 = inflate.findViewById(R.id.button_new_photo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)viewById3, "view.findViewById(R.id.button_new_photo)");
        ((Button)viewById3).setOnClickListener(new OpenImagePickerClickListener(activity, dialog));
        final View viewById4 = inflate.findViewById(R.id.button_delete_current);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)viewById4, "view.findViewById(R.id.button_delete_current)");
        final Button button = (Button)viewById4;
        // Deleting is only possible when there is a current picture
        if (activity.uploading) {
            button.setOnClickListener(new DeletePictureClickListener(activity, dialog, avatarView));
        }
        else {
            // With uploading false, the delete button stays visible but gets no listener, is
            // disabled and is drawn at half opacity.
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
        // Registered before show so the listener is in place whichever way the dialog is closed.
        dialog.setOnDismissListener(new AvatarDismissListener(avatarView));
        dialog.show();
    }
}
