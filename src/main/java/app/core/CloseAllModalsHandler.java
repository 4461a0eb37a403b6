/*
 * Handles one parsed socket JSON message for VideoCallManager: when its "action" is
 * "closeallmodals" and the manager reports an active call with a non-null currentCall, that call
 * is ended; any other message is ignored.
 */
package app.core;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseAllModalsHandler extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final VideoCallManager owner;

    public CloseAllModalsHandler(VideoCallManager videoCallManager) {
        super(1);
        this.owner = videoCallManager;
    }

    @Override // w.u.b.Function1
    public Unit invoke(JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = jSONObject;
            Intrinsics.checkNotNullParameter(jSONObject2, "json");
            // All three conditions must hold. The "action" key must exist, because JSONObject.get
            // throws JSONException for a missing key, and sneakyThrow passes that on unchanged to
            // the caller.
            if (Intrinsics.areEqual(jSONObject2.get("action").toString(), "closeallmodals") && this.owner.isInCall() && this.owner.currentCall != null) {
                this.owner.endCall();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
