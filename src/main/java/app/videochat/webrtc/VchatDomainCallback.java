package app.videochat.webrtc;

import com.mivonia.community.videochat.VideoChatActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer of homeapi/getVchatDomain ({"data": url}): the signaling server the backend names replaces
 * the configured one. Then, as on failure (ChatMessageHandler), the permissions are checked.
 */
public final class VchatDomainCallback implements Function1<JSONObject, Unit> {

    private final VideoChatActivity activity;

    public VchatDomainCallback(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(JSONObject json) {
        String domain = json.optString("data", "");
        // Anything not starting with "http", including a missing or empty "data", keeps the
        // configured server.
        if (domain.startsWith("http")) {
            activity.callViewModel.serverUrl = domain;
        }
        // This runs whether or not the domain was taken, so the call always goes on.
        activity.checkPermissions();
        return Unit.INSTANCE;
    }
}
