/*
 * Checks a plain text conversation from Anna's side, with Ben as a live member. Each message Anna
 * sends clears the composer, reaches Ben as a chat event and is stored newest first. Ben's answer
 * is stored, emitted live, shown in Anna's chat, and then marked read through readmessage events.
 * The stub queries check the server side of each step.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat with text: Anna opens her chat with Ben, sends two messages and sees Ben's answer live. */
@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {
    private StubServer server;

    @Before public void up() throws Exception { server = Chat.freshStub(); }
    @After public void down() throws Exception { Chat.stop(server); }

    @Test
    public void twoMessagesReachTheOtherMemberAndHisAnswerShowsLiveAndIsRead() throws Exception {
        try (Chat.Member ben = new Chat.Member(Chat.BEN)) {
            StartFlow flow = new StartFlow();
            UserChatActivity chat = Chat.openChat(flow, Chat.start(flow, "token-anna"), "Ben");
            // The existing history must already be shown when the chat opens.
            assertTrue(Chat.shownTexts(chat).contains("Shall we meet for a coffee next week?"));

            EditText composer = chat.findViewById(R.id.chat_view_compose_message);
            for (String text : new String[] {"Yes, gladly!", "Friday at ten?"}) {
                composer.setText(text);
                chat.findViewById(R.id.button_send_message).performClick();
                // The composer is emptied right after the send click, before anything comes back.
                assertEquals("", composer.getText().toString());
                // The first event waited for begins with an id field, and the next wait makes sure
                // that an event with this exact text arrived.
                ben.await("chat {\"id\"");
                Chat.waitUntil(() -> ben.received.stream().anyMatch(e -> e.startsWith("chat") && e.contains(text)), 10000);
            }
            assertTrue(Chat.shownTexts(chat).containsAll(java.util.List.of("Yes, gladly!", "Friday at ten?")));
            JSONArray rows = Chat.stub("messagesGetMessagesByUser", "token-ben", "userid", "1001", "page", "0", "pagesize", "100").getJSONArray("data");
            // Rows come newest first, so the later "Friday at ten?" is at index 0.
            assertEquals("Friday at ten?", rows.getJSONObject(0).getString("message"));
            assertEquals("Yes, gladly!", rows.getJSONObject(1).getString("message"));

            // The answer is stored as Ben first, so its data.id can go into the live event.
            JSONObject answer = Chat.stub("messagesSetMessage", "token-ben", "user", "1001", "msg", "Perfect, see you!", "msgtype", "txt");
            ben.emit("chat", "{to:1001,message:'Perfect, see you!',msgtype:'txt',id:" + answer.getJSONObject("data").getInt("id") + "}");
            Chat.waitUntil(() -> Chat.shownTexts(chat).contains("Perfect, see you!"), 10000);
            // Two readmessage events reach Ben, and Anna's newest message from Ben then reads
            // "Read" on the server.
            Chat.waitUntil(() -> ben.received.stream().filter(e -> e.contains("readmessage")).count() >= 2, 10000);
            assertEquals("Read", Chat.stub("messagesGetMessagesByUser", "token-anna", "userid", "1002", "page", "0", "pagesize", "100")
                    .getJSONArray("data").getJSONObject(0).getString("message_status"));
        }
    }
}
