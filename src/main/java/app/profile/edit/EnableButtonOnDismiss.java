/*
 * Re-enables the VIP album upload floating action button when the dialog it watches is dismissed.
 * OnDismissListener runs for back presses, outside taps and dismiss calls alike, so the button
 * comes back however the dialog closes.
 */
package app.profile.edit;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EnableButtonOnDismiss implements DialogInterface.OnDismissListener {
    public final FloatingActionButton uploadButton;

    public EnableButtonOnDismiss(final FloatingActionButton uploadButton) {
        super();
        this.uploadButton = uploadButton;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final FloatingActionButton uploadButton = this.uploadButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploadButton, "$uploadToVipAlbumButton");
        uploadButton.setEnabled(true);
    }
}
