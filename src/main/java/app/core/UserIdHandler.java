/*
 * One-argument function for socket JSON payloads. It reads the user field as an integer and posts
 * an IndexHolder with that id on the default EventBus, but only when the manager does not already
 * count the user as online.
 */
package app.core;

import org.json.JSONObject;

import app.notification.model.IndexHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIdHandler extends Lambda implements Function1 {
    public final VideoCallManager owner;

    public UserIdHandler(VideoCallManager videoCallManager) {
        super(1);
        this.owner = videoCallManager;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            JSONObject json = (JSONObject) object;
            Intrinsics.checkNotNullParameter(json, "json");
            // A missing user key or non-numeric text throws, and the exception reaches the caller
            // unchanged through rethrow.
            int parseInt = Integer.parseInt(json.get("user").toString());
            if (!this.owner.isOnlineUser(parseInt)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IndexHolder(parseInt));
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
