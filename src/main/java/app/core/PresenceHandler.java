/*
 * One-argument function run on a socket JSON payload. It reads the user field as an integer. Only
 * when the manager does not already count that user as online does it set the user's showBanner to
 * true and post a SizeRecord for that id on the default EventBus.
 */
package app.core;

import org.json.JSONObject;

import app.notification.model.SizeRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PresenceHandler extends Lambda implements Function1 {
    public final VideoCallManager owner;

    public PresenceHandler(VideoCallManager videoCallManager) {
        super(1);
        this.owner = videoCallManager;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            JSONObject json = (JSONObject) object;
            Intrinsics.checkNotNullParameter(json, "json");
            // A non-numeric user value such as "abc" throws NumberFormatException, which reaches
            // the caller unchanged through rethrow.
            int parseInt = Integer.parseInt(json.get("user").toString());
            if (!this.owner.isOnlineUser(parseInt)) {
                this.owner.user.showBanner.postValue(Boolean.TRUE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SizeRecord(parseInt));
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
