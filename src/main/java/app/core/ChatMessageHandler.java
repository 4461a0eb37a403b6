/*
 * Shared one-argument function that turns a JSON payload into a WarningMessage and posts it on the
 * default EventBus. The user and id fields must hold integer text. A missing key or a non-numeric
 * value raises an exception that is rethrown unchanged, and nothing is posted.
 */
package app.core;

import org.json.JSONObject;

import app.notification.model.WarningMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatMessageHandler extends Lambda implements Function1 {
    public static final ChatMessageHandler INSTANCE = new ChatMessageHandler();

    public ChatMessageHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        try {
            JSONObject json = (JSONObject) object;
            Intrinsics.checkNotNullParameter(json, "json");
            // The fields are read in the order user, msg, id, msgtype, which is the order the
            // WarningMessage constructor takes them.
            org.greenrobot.eventbus.EventBus.getDefault().post(new WarningMessage(Integer.parseInt(json.get("user").toString()), json.get("msg").toString(), Integer.parseInt(json.get("id").toString()), json.get("msgtype").toString()));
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
