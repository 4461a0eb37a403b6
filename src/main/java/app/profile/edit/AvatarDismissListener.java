/*
 * Re-enables the avatar image whenever the dialog it is set on is dismissed, however that happens,
 * so the image can be tapped again.
 */
package app.profile.edit;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class AvatarDismissListener implements DialogInterface.OnDismissListener {
    public final ImageView userAvatar;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        userAvatar.setEnabled(true);
    }

    public AvatarDismissListener(ImageView userAvatar) {
        this.userAvatar = userAvatar;
    }
}
