/*
 * Socket acknowledgement handler for a call-start request. It reads the server's first reply
 * argument and then either starts a video call, launches a "call pending" toast, or posts an
 * event. The caller builds it with the session, the chat activity and the room name it made, so
 * the accepted call uses that same room. Any exception raised while handling the reply becomes a
 * failure toast on the main thread instead of reaching the socket library.
 */
package app.chat.ui;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import app.core.UserSession;
import app.notification.model.ActionRecord;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CallInitCallback implements io.socket.client.Ack {
    public final UserSession user;
    public final UserChatActivity activity;
    public final String roomName;

    public CallInitCallback(UserSession userSession, UserChatActivity userChatActivity, String str) {
        this.user = userSession;
        this.activity = userChatActivity;
        this.roomName = str;
    }

    @Override // b.b.b.a
    public final void call(Object[] objArr) {
        UserSession userSession = this.user;
        UserChatActivity userChatActivity = this.activity;
        String str = this.roomName;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        try {
            // Only an exact Boolean.TRUE counts as acceptance. False, null, the string "true" or
            // any other value takes the else branch, and an empty argument array throws and lands
            // in the catch.
            if (Intrinsics.areEqual(objArr[0], Boolean.TRUE)) {
                // If the call manager already reports an active call, no new call is made. Instead
                // a toast coroutine is launched on a fresh Job combined with the main dispatcher,
                // so the UI work runs on the main thread.
                if (userSession.blockList.isInCall()) {
                    kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PendingCallToastSuspendNested(userChatActivity, null));
                } else {
                    userSession.blockList.createVideoCall(userChatActivity.otherUserId, str, "", "", false);
                }
            } else {
                // Any reply other than TRUE posts an ActionRecord built with null to the default
                // EventBus for its subscribers, and no call is started.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionRecord(null));
            }
        } catch (Exception e) {
            Intrinsics.stringPlus("callback failed ", e.getLocalizedMessage());
            // Exceptions thrown by createVideoCall also end here, so a failed start shows the same
            // failure toast, launched on the main dispatcher.
            kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCallFailedToastSuspend(userChatActivity, null));
        }
    }
}
