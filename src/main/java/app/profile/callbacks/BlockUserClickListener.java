/*
 * Shows a confirmation dialog before the viewed user is blocked. The quick-action block button is
 * disabled on click, the dialog is inflated from the block layout with the username in its
 * message, and its cancel and block buttons get listeners that close it or send the block request.
 * A dismiss listener re-enables the button whenever the dialog is dismissed.
 */
package app.profile.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import p.b.c.a.DialogUtils;

public final class BlockUserClickListener implements View.OnClickListener {

    public final ImageButton buttonQuickActionBlock;
    public final UserProfileActivity activity;
    public final String profileUsername;

    public BlockUserClickListener(ImageButton imageButton, UserProfileActivity userProfileActivity, String str) {
        this.buttonQuickActionBlock = imageButton;
        this.activity = userProfileActivity;
        this.profileUsername = str;
    }

    @Override
    public final void onClick(View view) {
        // Disabled until the confirmation dialog is dismissed
        buttonQuickActionBlock.setEnabled(false);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // getWindow() can return null, and in that case the transparent background is skipped.
            DialogUtils.setTransparentBackground(0, window);
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_block_user, null);
        // Adds 96 pixels of spacing to the left and right of the content and none above or below.
        dialog.setView(dialogView, 96, 0, 96, 0);
        View messageView = dialogView.findViewById(R.id.text_message);
        ((Button) DialogUtils.setTextAndFindView((TextView) messageView,
                activity.getString(R.string.dialog_block_sub_title, profileUsername), dialogView,
                R.id.button_cancel, "view.findViewById(R.id.button_cancel)"))
                .setOnClickListener(new DialogDismissClickListener(dialog));
        View blockButton = dialogView.findViewById(R.id.button_block);
        ((Button) blockButton).setOnClickListener(new BlockUserConfirmClickListener(activity, dialog, profileUsername));
        // Registered before show(), so any dismissal re-enables the quick-action button, whether
        // it comes from cancel, from the confirm listener or from outside the dialog.
        dialog.setOnDismissListener(new ButtonEnableOnDismissListener(buttonQuickActionBlock));
        dialog.show();
    }

}
