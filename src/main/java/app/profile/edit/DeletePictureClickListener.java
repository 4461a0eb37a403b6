/*
 * Turns a click into a yes/no confirmation for deleting the profile picture. It builds the delete
 * action for the avatar view and gathers the title, message and button texts from string
 * resources. It hands all of these, with the ProfilePictureAction mode object, to
 * DialogHelper.showYesNoDialog, then closes the dialog it was given.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.core.DialogHelper;

import com.mivonia.community.R;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

/*
Asks for confirmation before deleting the profile picture.
*/
public final class DeletePictureClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final AlertDialog dialog;
    public final ImageView userAvatar;

    @Override
    public final void onClick(View view) {
        DeletePictureAction deleteAction = new DeletePictureAction(activity, userAvatar);
        ProfilePictureAction mode = ProfilePictureAction.INSTANCE;

        String title = activity.getString(R.string.dialog_delete_profile_picture_title);
        String message = p.b.c.a.DialogUtils.j(
                title,
                "getString(R.string.dialog_delete_profile_picture_title)",
                activity,
                R.string.dialog_delete_profile_picture_message,
                "getString(R.string.dialog_delete_profile_picture_message)"
        );
        // The negative button text is resolved directly. The message and the last argument come
        // from DialogUtils.j calls that take the message and yes resources.
        String noText = activity.getString(R.string.no);
        DialogHelper.showYesNoDialog(
                activity, mode, deleteAction,
                title,
                message,
                noText,
                p.b.c.a.DialogUtils.j(
                        noText,
                        "getString(R.string.no)",
                        activity,
                        R.string.yes,
                        "getString(R.string.yes)"
                )
        );
        // The captured dialog is dismissed only after showYesNoDialog has returned.
        dialog.dismiss();
    }

    public DeletePictureClickListener(ProfileActivity activity, AlertDialog dialog, ImageView userAvatar) {
        this.activity = activity;
        this.dialog = dialog;
        this.userAvatar = userAvatar;
    }
}
