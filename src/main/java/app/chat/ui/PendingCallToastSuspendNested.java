/*
 * Suspend block that shows a short toast saying a call can't be placed while another call is
 * pending, using the chat activity both to look up the string and as the toast's context. Both
 * invoke and create build a new instance around the same activity and the given continuation.
 * invoke also runs that instance at once with Unit. invokeSuspend runs straight through to Unit
 * without suspending.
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

@DebugMetadata(c = "com.mivonia.community.activity.user_chat.UserChatActivity$onCreate$3$1$1$2$1", f = "UserChatActivity.kt", l = {}, m = "invokeSuspend")
public final class PendingCallToastSuspendNested extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserChatActivity activity;

    @Override
    public Object invoke(Object p1, Object p2) {
        return new PendingCallToastSuspendNested(this.activity, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    public PendingCallToastSuspendNested(UserChatActivity userChatActivity, Continuation<? super PendingCallToastSuspendNested> completion) {
        super(2, (Continuation) completion);
        this.activity = userChatActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PendingCallToastSuspendNested(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stops with the carried exception if the coroutine was resumed with a failure, before any
        // UI work starts.
        kotlin.ResultKt.throwOnFailure($result);
        Activity activity = this.activity;
        // The string resource is looked up on every run, so the message follows the activity's
        // current resources.
        Toast.makeText(activity, activity.getString(R.string.toast_cant_call_while_pending), Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }
}
