/*
 * Dismiss listener that turns the captured image button back on when its dialog closes, however
 * the dialog was dismissed.
 */
package app.profile.callbacks;

import android.content.DialogInterface;
import android.widget.ImageButton;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonEnableOnDismissListener implements DialogInterface.OnDismissListener {
    public final ImageButton button;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ImageButton $buttonQuickActionBlock = this.button;
        int i = UserProfileActivity.companionId;
        // A null button makes this check throw when the dialog is dismissed, not when the listener
        // is constructed.
        Intrinsics.checkNotNullParameter($buttonQuickActionBlock, "$buttonQuickActionBlock");
        $buttonQuickActionBlock.setEnabled(true);
    }

    public ButtonEnableOnDismissListener(ImageButton imageButton) {
        this.button = imageButton;
    }
}
