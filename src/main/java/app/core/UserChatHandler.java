/*
 * One-argument function that forwards each socket JSON payload to the owning manager's user
 * session through onChatMessage and returns Unit. Beyond the non-null parameter check, it adds no
 * checks of its own.
 */
package app.core;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserChatHandler extends Lambda implements Function1 {
    public final VideoCallManager owner;

    public UserChatHandler(VideoCallManager videoCallManager) {
        super(1);
        this.owner = videoCallManager;
    }

    @Override
    public final Object invoke(Object object) {
        JSONObject json = (JSONObject) object;
        Intrinsics.checkNotNullParameter(json, "json");
        this.owner.user.onChatMessage(json);
        return Unit.INSTANCE;
    }
}
