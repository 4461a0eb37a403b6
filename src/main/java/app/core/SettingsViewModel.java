package app.core;

import android.app.Activity;
import android.content.Intent;

import com.mivonia.community.videochat.VideoChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument Kotlin lambda (arity 1 via super) that reacts to the user's call decision sent as
 * JSON.
 */
public final class SettingsViewModel extends Lambda implements Function1 {
    public final VideoCallManager callManager;

    /* Invoked when a user makes a decision about accepting or denying the video call
     * Handles:
     * - type: one of
     *   - accept: when the user wants to video call
     *   - deny: the user does not want to video call
     *   - cancel: the user cancels the video call
     */
    @Override
    public Object invoke(Object o) {
        try {
            // A non-JSONObject argument fails the cast. A missing "type" raises JSONException,
            // which is rethrown unchecked below.
            JSONObject json = (JSONObject) o;
            // Unrecognised types do nothing and still return Unit.
            switch (json.get("type").toString()) {
                case "accept": {
                    // The message text is built but not used
                    Intrinsics.stringPlus("onUserAcceptedCall ", callManager.currentCall);
                    Activity activity = callManager.app.getCurrentActivity();
                    // With no foreground activity the chat screen cannot be started, so the call
                    // is ended instead.
                    if (activity == null) {
                        callManager.endCall();
                    } else {
                        VideoCallManager.CallInfo currentCall = callManager.currentCall;
                        if (currentCall != null) {
                            currentCall.accepted = false;
                            Intent intent = new Intent(activity, VideoChatActivity.class);
                            intent.putExtra("VIDEO_CHAT_ROOM", currentCall.roomName);
                            activity.startActivity(intent);
                        }
                    }
                    break;
                }
                // if the user denies, see if they already accepted another, and if so, message back busy and disconnect
                case "deny": {
                    Intrinsics.stringPlus("onUserDeniedCall ", callManager.currentCall);
                    VideoCallManager.CallInfo currentCall = callManager.currentCall;
                    if (currentCall != null && currentCall.accepted) {
                        callManager.sendCallMessage(currentCall.userId, "busy");
                    }
                    // A deny always ends the call, whether or not busy was sent.
                    callManager.endCall();
                    break;
                }
                // if the user cancels, see if they already accepted another, message back busy and end call
                case "cancel": {
                    Intrinsics.stringPlus("onUserCanceledCall ", callManager.currentCall);
                    VideoCallManager.CallInfo currentCall = callManager.currentCall;
                    // Cancel ends the call only when the current call was accepted.
                    if (currentCall != null && currentCall.accepted) {
                        callManager.sendCallMessage(currentCall.userId, "busy");
                        callManager.endCall();
                    }
                    // Runs on every cancel, whether or not the call was ended.
                    androidx.core.app.NotificationManagerCompat.from(callManager.context).cancel(0);
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public SettingsViewModel(VideoCallManager callManager) {
        super(1);
        this.callManager = callManager;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the checked exception escape unchanged. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
