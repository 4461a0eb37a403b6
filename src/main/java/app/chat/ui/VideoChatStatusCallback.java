package app.chat.ui;

import com.mivonia.community.activity.user_chat.UserChatActivity;

import kotlin.jvm.internal.Intrinsics;
import r.a.o1;
import r.a.s1;

/**
 * Handles the server's reply about video chat support. TRUE shows the button, any other value
 * hides it, and an exception runs the error coroutine.
 */
public final class VideoChatStatusCallback implements b.b.b.a {
    public final UserChatActivity activity;

    public VideoChatStatusCallback(UserChatActivity userChatActivity) {
        this.activity = userChatActivity;
    }

    @Override // b.b.b.a
    public final void a(Object[] objArr) {
        UserChatActivity userChatActivity = this.activity;
        UserChatActivity.ChatLauncher chatLauncher = UserChatActivity.launcher;
        // A missing first argument throws and ends up in the error path.
        try {
            if (Intrinsics.areEqual(objArr[0], Boolean.TRUE)) {
                // Socket callbacks may arrive off the main thread, so view changes are dispatched
                // to the main dispatcher in every branch.
                r.a.w_2 job = b.b.h.a.h(null, 1, null);
                r.a.f0 dispatcher = r.a.r0.a;
                s1 mainDispatcher = r.a.a.p_2.b_4;
                b.b.h.a.L0(b.b.h.a.c(w.s.f.a.a_2.d((o1) job, mainDispatcher)), null, 0, new VideoButtonShowCoroutine(userChatActivity, null), 3, null);
            } else {
                r.a.w_2 job = b.b.h.a.h(null, 1, null);
                r.a.f0 dispatcher = r.a.r0.a;
                s1 mainDispatcher = r.a.a.p_2.b_4;
                b.b.h.a.L0(b.b.h.a.c(w.s.f.a.a_2.d((o1) job, mainDispatcher)), null, 0, new VideoButtonHideCoroutine(userChatActivity, null), 3, null);
            }
        } catch (Exception e) {
            r.a.w_2 job = b.b.h.a.h(null, 1, null);
            r.a.f0 dispatcher = r.a.r0.a;
            s1 mainDispatcher = r.a.a.p_2.b_4;
            b.b.h.a.L0(b.b.h.a.c(w.s.f.a.a_2.d((o1) job, mainDispatcher)), null, 0, new VideoButtonErrorCoroutine(userChatActivity, null), 3, null);
        }
    }
}
