/*
 * Coroutine body that tells the user, with a short toast, that a call can't be started while
 * another call is pending. invoke ignores its first argument, makes a new instance bound to the
 * given continuation and runs it immediately. create supplies a fresh instance to the coroutine
 * machinery. The body has no suspension points, so it completes within a single invokeSuspend call
 * and returns Unit.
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

@DebugMetadata(c = "com.mivonia.community.activity.user_chat.UserChatActivity$onCreate$3$1$1$1", f = "UserChatActivity.kt", l = {}, m = "invokeSuspend")
public final class PendingCallToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserChatActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        return new PendingCallToastSuspend(this.activity, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    public PendingCallToastSuspend(UserChatActivity userChatActivity, Continuation<? super PendingCallToastSuspend> completion) {
        super(2, (Continuation) completion);
        this.activity = userChatActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PendingCallToastSuspend(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine was resumed with a failure, that failure is rethrown here and the toast
        // is never shown.
        kotlin.ResultKt.throwOnFailure($result);
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.toast_cant_call_while_pending), Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }
}
