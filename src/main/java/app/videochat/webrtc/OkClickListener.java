package app.videochat.webrtc;

import android.content.DialogInterface;

/**
 * The OK button of the end-of-call dialog: it only closes the dialog; DismissListener then closes
 * the screen.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final OkClickListener INSTANCE = new OkClickListener();

    private OkClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
