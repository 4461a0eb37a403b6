/*
 * No-argument action that deletes every message exchanged with the chat's other user. It shows a
 * loading overlay, calls deleteAllMessages with the session's auth key, and passes the call to
 * ViewUtils.enqueue with a success handler and a failure handler. On success, CallEndedLambda
 * posts an event and closes the activity. On failure, HideLayoutLambda fades the overlay out again
 * so the screen is usable.
 */
package app.chat.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class DeleteChatLambda extends Lambda<Object> implements Function0<Object> {
    public final UserChatActivity activity;
    public final UserSession user;

    public DeleteChatLambda(UserChatActivity userChatActivity, UserSession userSession) {
        super(0);
        this.activity = userChatActivity;
        this.user = userSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        View findViewById = this.activity.findViewById(R.id.loading_chat_delete);
        // The cast requires loading_chat_delete to be a ConstraintLayout in the current layout;
        // any other view type throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
        ViewUtils.fadeIn(constraintLayout);
        UserChatActivity userChatActivity = this.activity;
        ApiService apiService = AppServices.service;
        retrofit2.Call<okhttp3.ResponseBody> call = apiService.deleteAllMessages(this.user.authKey, userChatActivity.otherUserId);
        CallEndedLambda onSuccess = new CallEndedLambda(this.activity);
        HideLayoutLambda onFailure = new HideLayoutLambda(constraintLayout);
        ViewUtils.enqueue(userChatActivity, call, onSuccess, onFailure);
        return Unit.INSTANCE;
    }
}
