/*
 * Kotlin two-argument callback that ignores both of its arguments, an ApiResult and a String, and
 * only makes the activity check permissions. It returns null.
 */
package app.videochat.webrtc;

import com.mivonia.community.videochat.VideoChatActivity;

import app.core.ApiResult;
import kotlin.jvm.functions.Function2;

public final class ChatMessageHandler implements Function2 {

    private final VideoChatActivity activity;

    public ChatMessageHandler(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        VideoChatActivity act = activity;
        ApiResult result = (ApiResult) o;
        String message = (String) o2;

        act.checkPermissions();

        return null;
    }
}
