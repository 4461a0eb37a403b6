/*
 * Coroutine body that shows a short toast saying a chat call failed, using the chat activity as
 * its context. invoke ignores its first argument, builds a fresh instance bound to the given
 * continuation and runs it at once with Unit. create gives the coroutine machinery a fresh
 * instance in the same way. invokeSuspend has no suspension points, so the work finishes in one
 * call that returns Unit.
 */
package app.chat.ui;

import android.app.Activity;
import android.widget.Toast;

import com.mivonia.community.R;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.mivonia.community.activity.user_chat.UserChatActivity$onCreate$3$1$1$2$2", f = "UserChatActivity.kt", l = {}, m = "invokeSuspend")
public final class ChatCallFailedToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserChatActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        return new ChatCallFailedToastSuspend(this.activity, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    public ChatCallFailedToastSuspend(UserChatActivity userChatActivity, Continuation<? super ChatCallFailedToastSuspend> completion) {
        super(2, (Continuation) completion);
        this.activity = userChatActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChatCallFailedToastSuspend(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown here, so the toast appears only when the coroutine resumes
        // normally.
        kotlin.ResultKt.throwOnFailure($result);
        Activity activity = this.activity;
        // The activity supplies the Context both for looking up the localized string and for
        // showing the toast.
        Toast.makeText(activity, activity.getString(R.string.toast_chat_call_failed), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
