/*
 * Click handler for the video call button. It first checks that the chat has a known other user
 * and that no call is already active. It then builds a room name and emits an "initcall" socket
 * event carrying the target user id and the room. CallInitCallback handles the server's reply with
 * that same room name. If a call is already active, a pending-call toast runs on the main thread
 * instead. Any throwable, checked ones included, is rethrown unchanged.
 */
package app.chat.ui;

import android.view.View;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import java.security.SecureRandom;

import org.json.JSONObject;

import app.core.UserSession;
import app.core.VideoCallManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class VideoCallClickListener implements View.OnClickListener {
    public final UserSession user;
    public final UserChatActivity activity;

    public VideoCallClickListener(UserSession userSession, UserChatActivity userChatActivity) {
        this.user = userSession;
        this.activity = userChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            UserSession userSession = this.user;
            UserChatActivity userChatActivity = this.activity;
            UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
            VideoCallManager callManager = userSession.blockList;
            io.socket.client.Socket socket = callManager.socket;
            // -1 means the chat has no other user id, so the click does nothing.
            if (userChatActivity.otherUserId == -1) {
                return;
            }
            // The busy check comes before the room is made, so no socket traffic happens while a
            // call is active.
            if (callManager.isInCall()) {
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PendingCallToastSuspend(userChatActivity, null));
                return;
            }
            // Room name: "M" + own id + "S" + other user's id + "D" + timestamp + random number
            String roomName = "M" + userSession.userId + "S" + userChatActivity.otherUserId + "D" + System.currentTimeMillis() + new SecureRandom().nextInt();
            // For own id 7, other id 42, time 1000 and random -5, the name is M7S42D1000-5.
            // nextInt can be negative, so a minus sign may follow the timestamp.
            Intrinsics.stringPlus("roomName: ", roomName);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to", userChatActivity.otherUserId);
            jsonObject.put("room", roomName);
            // The callback is given the same session, activity and room, so an accepted call joins
            // this exact room.
            socket.emit("initcall", jsonObject, new CallInitCallback(userSession, userChatActivity, roomName));
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as JSONException from put escape onClick,
            // which cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
