/*
 * Callback that, given a JSON object, first invokes the retry function and then emits an "action"
 * event on the socket of the view model session's blockList. The payload has a to field holding
 * the object's data value and an action field of inquire. Because retry runs first, its effects
 * remain even if building or emitting the payload fails.
 */
package app.profile.callbacks;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendInquireFunction extends Lambda implements Function1 {
    public final Function0<Unit> retry;
    public final OnlineStatusTracker viewModel;

    @Override
    public Object invoke(Object obj) {
        try {
            JSONObject it = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(it, "it");
            this.retry.invoke();
            // Example: for {"data":"abc"} the payload is {"to":"abc","action":"inquire"}. A
            // missing data key makes JSONObject.get throw JSONException, which passes through
            // rethrow unchanged.
            viewModel.session.blockList.socket.emit("action", new JSONObject(kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("to", it.get("data")), new Pair("action", "inquire")})));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public SendInquireFunction(Function0<Unit> function0, OnlineStatusTracker onlineStatusTracker) {
        super(1);
        this.retry = function0;
        this.viewModel = onlineStatusTracker;
    }

    // Rethrows checked exceptions (such as from JSONObject.get) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
