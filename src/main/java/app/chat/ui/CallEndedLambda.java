/*
 * Callback that takes a JSON result, posts an event on the default EventBus and then closes the
 * chat activity, returning Unit to fit Kotlin's one-argument function type.
 */
package app.chat.ui;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.json.JSONObject;

import app.notification.model.PlaceholderRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallEndedLambda extends Lambda<Object> implements Function1<JSONObject, Object> {
    public final UserChatActivity activity;

    public CallEndedLambda(UserChatActivity userChatActivity) {
        super(1);
        this.activity = userChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(JSONObject jSONObject) {
        // The JSON argument is ignored, so every call posts the event and closes the screen,
        // whatever the reply held.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaceholderRecord());
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
