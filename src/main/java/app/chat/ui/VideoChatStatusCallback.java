/*
 * Socket acknowledgement handler that toggles the chat screen's video call button from the
 * server's reply. A first argument of exactly Boolean.TRUE launches VideoButtonShowCoroutine. Any
 * other value, or an exception such as one from an empty argument array, launches
 * VideoButtonHideCoroutine. Each launch uses a new Job combined with the main dispatcher, so the
 * view change runs on the UI thread whichever thread delivers the acknowledgement.
 */
package app.chat.ui;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class VideoChatStatusCallback implements io.socket.client.Ack {
    public final UserChatActivity activity;

    public VideoChatStatusCallback(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    @Override // b.b.b.a
    public final void call(Object[] objArr) {
        UserChatActivity userChatActivity = this.activity;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        try {
            // A reply of [true] shows the button; [false], ["true"] or [null] hides it.
            if (Intrinsics.areEqual(objArr[0], Boolean.TRUE)) {
                // A standalone Job plus the main dispatcher makes a one-off scope, and launch does
                // not wait, so call returns at once.
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoButtonShowCoroutine(userChatActivity, null));
            } else {
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoButtonHideCoroutine(userChatActivity, null));
            }
        } catch (Exception e) {
            kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoButtonHideCoroutine(userChatActivity, null));
        }
    }
}
