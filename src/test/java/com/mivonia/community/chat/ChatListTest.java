/*
 * Checks Ben's chat list end to end. Anna's existing row starts without the new badge. A live
 * message from Anna shows in the row with the badge and its text. Tapping the row opens
 * UserChatActivity on that conversation. Opening it marks Anna's message as read on the server.
 * Anna is connected as a live member only for the part of the test that needs her events.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat list (tab 2) shows a conversation live, with the new badge, and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    private StubServer server;

    @Before public void up() throws Exception { server = Chat.freshStub(); }
    @After public void down() throws Exception { Chat.stop(server); }

    @Test
    public void aMessageArrivingLiveShowsInTheListWithTheNewBadgeAndOpensTheChat() throws Exception {
        StartFlow flow = new StartFlow();
        MainActivity main = Chat.start(flow, "token-ben");
        main.findViewById(R.id.button_chat).performClick();
        // Anna's row comes from stored history, so it must not yet carry the new badge.
        View row = Chat.waitFor(() -> Chat.rowOf(main, "Anna"), 15000);
        assertEquals(View.GONE, row.findViewById(R.id.text_isNew).getVisibility());

        try (Chat.Member anna = new Chat.Member(Chat.ANNA)) {
            // The message is stored first so its id from data.id can go into the live event, as
            // the app receives it.
            JSONObject sent = Chat.stub("messagesSetMessage", "token-anna", "user", "1002", "msg", "Coffee on Friday?", "msgtype", "txt");
            int id = sent.getJSONObject("data").getInt("id");
            anna.emit("chat", "{to:1002,message:'Coffee on Friday?',msgtype:'txt',id:" + id + "}");
            Chat.waitUntil(() -> {
                View r = Chat.rowOf(main, "Anna");
                // The wait succeeds only once the same row shows both the badge and the new text;
                // a null row just keeps it waiting.
                return r != null && r.findViewById(R.id.text_isNew).getVisibility() == View.VISIBLE
                        && "Coffee on Friday?".contentEquals(((TextView) r.findViewById(R.id.user_text_msg)).getText());
            }, 10000);

            Chat.rowOf(main, "Anna").findViewById(R.id.button_open_chat).performClick();
            // The flow follows started activities until the chat screen appears, or gives up after
            // ten seconds.
            UserChatActivity chat = (UserChatActivity) flow.followUntil(a -> a instanceof UserChatActivity, java.time.Duration.ofSeconds(10));
            // The name and texts are checked only after the loading indicator stops being VISIBLE.
            Chat.waitUntil(() -> chat.findViewById(R.id.loading).getVisibility() != View.VISIBLE, 10000);
            assertEquals("Anna", ((TextView) chat.findViewById(R.id.chat_view_user_name)).getText().toString());
            assertTrue(Chat.shownTexts(chat).contains("Coffee on Friday?"));
            // Opening the chat sends an action event to Anna, and only then does her view of the
            // newest message read "Read".
            anna.await("action");
            assertEquals("Read", Chat.stub("messagesGetMessagesByUser", "token-anna", "userid", "1002", "page", "0", "pagesize", "100")
                    .getJSONArray("data").getJSONObject(0).getString("message_status"));
        }
    }
}
