/*
 * Coroutine body that hides the activity's video chat button. VideoChatStatusCallback launches it
 * on the main dispatcher when the server does not answer TRUE or when handling the reply fails.
 * create makes a fresh copy for each start, and invokeSuspend does the work. Nothing happens if
 * videoChatButton is still null.
 */
package app.chat.ui;

import android.widget.ImageButton;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.ViewUtils;

/* compiled from: UserChatActivity.kt */
@DebugMetadata(c = "com.mivonia.community.activity.user_chat.UserChatActivity$updateVideoChatButton$1$1$2", f = "UserChatActivity.kt", l = {}, m = "invokeSuspend")
public final class VideoButtonHideCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UserChatActivity this$0;

    public VideoButtonHideCoroutine(UserChatActivity userChatActivity, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userChatActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance bound to the new continuation; the receiver argument
        // is not used.
        return (Continuation<Unit>) (Continuation) new VideoButtonHideCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke performs the hide directly and returns Unit rather than going through
        // invokeSuspend.
        UserChatActivity userChatActivity = this.this$0;
        new VideoButtonHideCoroutine(userChatActivity, continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        ImageButton imageButton = userChatActivity.videoChatButton;
        if (imageButton != null) {
            ViewUtils.hide(imageButton);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resume that carries a failure is rethrown here, before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The button is read from the activity at run time, not when the coroutine was created, so
        // a button set later is still hidden.
        ImageButton imageButton = this.this$0.videoChatButton;
        if (imageButton != null) {
            ViewUtils.hide(imageButton);
        }
        return Unit.INSTANCE;
    }
}
