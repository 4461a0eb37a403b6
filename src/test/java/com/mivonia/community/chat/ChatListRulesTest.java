/*
 * Checks three rules of Ben's row in Anna's chat list. A conversation that begins while the list
 * is open appears live with the new badge. Of two quick messages, the later one is shown as the
 * last. A typing event replaces the last message in the row. Each test starts a fresh stub server
 * and connects Ben as a live member, who emits the events the screen reacts to. The helpers in
 * Chat drive the app and read the list.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the chat list: a conversation that starts while the list is open, typing shown in a row. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRulesTest {
    private StubServer server;
    private Chat.Member ben;

    /**
     * A fresh stub is made for each test, so stored messages never carry over, and Ben is
     * connected only after the server is up.
     */
    @Before public void up() throws Exception { server = Chat.freshStub(); ben = new Chat.Member(Chat.BEN); }
    /**
     * Ben's connection is closed before the server is stopped, the reverse of the order in which
     * they were opened.
     */
    @After public void down() throws Exception { ben.close(); Chat.stop(server); }

    @Test
    public void aConversationStartingWhileTheListIsOpenAppearsWithTheNewBadge() throws Exception {
        // Anna's history with Ben is cleared first, so her chat list opens with the no-content
        // layout and Ben's row can only come from the live event.
        Chat.stub("deleteAllMessages", "token-anna", "user", String.valueOf(Chat.BEN));
        MainActivity main = Chat.start(new StartFlow(), "token-anna");
        main.findViewById(R.id.button_chat).performClick();
        Chat.waitUntil(() -> main.findViewById(R.id.layout_no_content) != null
                && main.findViewById(R.id.layout_no_content).isShown(), 10000);

        // The message is stored through Chat.send before the event is emitted, so the id in the
        // event names a real row on the server.
        ben.emit("chat", "{to:1001,message:'Hello again',msgtype:'txt',id:" + Chat.send("token-ben", Chat.ANNA, "Hello again", "txt") + "}");
        View row = Chat.waitFor(() -> Chat.rowOf(main, "Ben"), 10000);
        // A conversation that arrives live must carry the new badge, not only the message text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_isNew).getVisibility());
        assertEquals("Hello again", ((TextView) row.findViewById(R.id.user_text_msg)).getText().toString());
    }

    @Test
    public void ofTwoMessagesSentInOneSecondTheLaterShowsAsTheLast() throws Exception {
        // Both messages are stored back to back, so they can share the same second, and the row
        // must still pick "Second" over "First".
        Chat.send("token-ben", Chat.ANNA, "First", "txt");
        Chat.send("token-ben", Chat.ANNA, "Second", "txt");
        MainActivity main = Chat.start(new StartFlow(), "token-anna");
        main.findViewById(R.id.button_chat).performClick();
        View row = Chat.waitFor(() -> Chat.rowOf(main, "Ben"), 15000);
        assertEquals("Second", ((TextView) row.findViewById(R.id.user_text_msg)).getText().toString());
    }

    @Test
    public void typingShowsInTheRowInsteadOfTheLastMessage() throws Exception {
        MainActivity main = Chat.start(new StartFlow(), "token-anna");
        main.findViewById(R.id.button_chat).performClick();
        View row = Chat.waitFor(() -> Chat.rowOf(main, "Ben"), 15000);
        // With no typing event yet, the typing label is GONE.
        assertEquals(View.GONE, row.findViewById(R.id.user_text_is_typing).getVisibility());

        ben.emit("typing", "{to:1001}");
        Chat.waitUntil(() -> Chat.rowOf(main, "Ben").findViewById(R.id.user_text_is_typing).getVisibility() == View.VISIBLE, 10000);
        // While Ben types, the last-message text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, Chat.rowOf(main, "Ben").findViewById(R.id.user_text_msg).getVisibility());
    }
}
