/*
 * Re-enables the floating upload button whenever the dialog it is set on is dismissed, however
 * that happens.
 */
package app.profile.edit;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UploadButtonDismissListener implements DialogInterface.OnDismissListener {
    public final FloatingActionButton uploadButton;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        uploadButton.setEnabled(true);
    }

    public UploadButtonDismissListener(FloatingActionButton uploadButton) {
        this.uploadButton = uploadButton;
    }
}
