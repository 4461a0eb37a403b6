/*
 * Checks the realtime socket that comes with Ben's session. Ben is offline until the app starts,
 * then goes online. No chat reminder shows until a message arrives. A live message from Anna shows
 * on screen and turns the reminder on. Closing UserSession.current takes Ben offline again. Anna
 * is connected as a live member only to emit that message.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;

/** The session's realtime socket: it goes online with init, shows a live message as a banner and a chat reminder, and goes offline on close. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeSocketTest {
    private StubServer server;

    @Before public void up() throws Exception { server = Chat.freshStub(); }
    @After public void down() throws Exception { Chat.stop(server); }

    @Test
    public void theSessionGoesOnlineReceivesAMessageLiveAndGoesOfflineOnClose() throws Exception {
        try (Chat.Member anna = new Chat.Member(Chat.ANNA)) {
            // Ben must be offline before his app starts, so the online state can only come from
            // his session.
            assertFalse(Chat.online(Chat.BEN));
            MainActivity main = Chat.start(new StartFlow(), "token-ben");
            Chat.waitUntil(() -> Chat.online(Chat.BEN), 10000);
            // After going online, the screen idles half a second, and the reminder still must not
            // be VISIBLE.
            Chat.idle(500);
            assertTrue(main.findViewById(R.id.chat_reminder).getVisibility() != View.VISIBLE);

            JSONObject sent = Chat.stub("messagesSetMessage", "token-anna", "user", "1002", "msg", "Are you there?", "msgtype", "txt");
            anna.emit("chat", "{to:1002,message:'Are you there?',msgtype:'txt',id:" + sent.getJSONObject("data").getInt("id") + "}");
            // The message text must appear somewhere on Ben's screen, and the reminder must become
            // VISIBLE.
            Chat.waitUntil(() -> Chat.screenTexts(main).contains("Are you there?"), 10000);
            assertEquals(View.VISIBLE, main.findViewById(R.id.chat_reminder).getVisibility());

            // Closing the current session must take Ben offline.
            UserSession.current.close();
            Chat.waitUntil(() -> !Chat.online(Chat.BEN), 10000);
        }
    }
}
