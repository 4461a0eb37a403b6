/*
 * Shows the end-of-call alert, with its title and text chosen by the error key. By default the
 * texts describe a failed connection. The keys "network disconnect" and "client disconnected",
 * matched ignoring case, select their own texts. OK uses a shared click listener, and dismissing
 * the dialog runs DismissListener for the activity.
 */
package app.videochat.webrtc;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;
import com.mivonia.community.videochat.VideoChatActivity;

public final class EndCallRunnable implements Runnable {

    private final VideoChatActivity activity;
    private final String errorKey;

    public EndCallRunnable(VideoChatActivity activity, String errorKey) {
        this.activity = activity;
        this.errorKey = errorKey;
    }

    @Override
    public void run() {
        VideoChatActivity act = activity;
        String key = errorKey;

        String title = act.getString(R.string.video_chat_connection_failed_title);
        String msg = act.getString(R.string.video_chat_connection_failed_description);

        // Example: "Network Disconnect" takes this branch, while "" or any unknown key keeps the
        // connection-failed texts. The key must not be null, because equalsIgnoreCase is called on
        // it.
        if (key.equalsIgnoreCase("network disconnect")) {
            title = act.getString(R.string.video_chat_network_disconnect_title);
            msg = act.getString(R.string.video_chat_network_disconnect_description);
        } else if (key.equalsIgnoreCase("client disconnected")) {
            title = act.getString(R.string.video_chat_client_disconnect_title);
            msg = act.getString(R.string.video_chat_client_disconnect_description);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(act);
        AlertDialog.Builder params = builder;
        params.setTitle(title);
        params.setMessage(msg);
        builder.setPositiveButton(act.getResources().getString(R.string.ok), OkClickListener.INSTANCE);
        builder.setOnDismissListener(new DismissListener(act));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
