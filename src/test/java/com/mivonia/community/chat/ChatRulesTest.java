/*
 * Checks the rules of Anna's open chat with Ben, driven from Anna's screen while Ben acts through
 * a live connection and stub calls. A blank message is dropped. A message sent after Ben blocks
 * Anna is marked failed. Typing shows both ways, read marks update on an action event, and
 * deleting the history or single pictures updates screen and server. Repeated live events show
 * once, and older messages load only when scrolling back. The fresh stub begins with three
 * messages from Ben's side, which several counts rely on.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.user_chat.UserChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules of Anna's open chat with Ben: what is not sent, failures, typing, read marks and deletions. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    private StubServer server;
    private Chat.Member ben;

    /**
     * Each test gets a fresh stub and a live Ben, whose events and received messages the tests
     * use.
     */
    @Before public void up() throws Exception { server = Chat.freshStub(); ben = new Chat.Member(Chat.BEN); }
    @After public void down() throws Exception { ben.close(); Chat.stop(server); }

    /**
     * Starts the app as Anna and opens her chat with Ben through the same flow.
     */
    private UserChatActivity openAnnasChat() throws Exception {
        StartFlow flow = new StartFlow();
        return Chat.openChat(flow, Chat.start(flow, "token-anna"), "Ben");
    }

    @Test
    public void aBlankMessageIsNotSentAndARefusedOneIsMarkedFailed() throws Exception {
        UserChatActivity chat = openAnnasChat();
        EditText composer = chat.findViewById(R.id.chat_view_compose_message);
        // The item count before sending is the baseline for showing that a blank message adds
        // nothing.
        int shown = chat.arrayAdapter.getItemCount();
        composer.setText("   ");
        chat.findViewById(R.id.button_send_message).performClick();
        Chat.idle(500);
        assertEquals(shown, chat.arrayAdapter.getItemCount());
        // Ben's server view still holds the three messages of the fresh stub, so nothing reached
        // the server.
        assertEquals(3, Chat.messages("token-ben", Chat.ANNA).length());

        // Ben blocks Anna, using the id that rdidOf reads for Anna from Ben's side, so her next
        // send is refused.
        Chat.stub("addBlock", "token-ben", "userRdid", Chat.rdidOf("token-ben", Chat.ANNA));
        composer.setText("Hello?");
        chat.findViewById(R.id.button_send_message).performClick();
        String failed = chat.getString(R.string.chat_view_send_failed);
        // The refused message stays in the chat, marked with the send-failed text, and a toast
        // also reports it.
        Chat.waitUntil(() -> Chat.shownTexts(chat).contains(failed), 10000);
        assertEquals(chat.getString(R.string.toast_chat_view_send_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(3, Chat.messages("token-ben", Chat.ANNA).length());
    }

    @Test
    public void aChatWithAMemberWhoBlockedAnnaShowsTheBlockedPanelInsteadOfTheComposer() throws Exception {
        // The block is set before the chat opens, so it must already show the blocked panel
        // instead of the composer.
        Chat.stub("addBlock", "token-ben", "userRdid", Chat.rdidOf("token-ben", Chat.ANNA));
        UserChatActivity chat = openAnnasChat();
        assertTrue(chat.findViewById(R.id.layout_blocked).isShown());
        assertFalse(chat.findViewById(R.id.layout_chat).isShown());
    }

    @Test
    public void typingShowsOnBothSidesAndEndsWithTheMessage() throws Exception {
        UserChatActivity chat = openAnnasChat();
        ((EditText) chat.findViewById(R.id.chat_view_compose_message)).setText("I am wri");
        ben.await("typing");

        View typing = chat.findViewById(R.id.text_is_typing);
        // Anna's own typing must not show her the typing label; only Ben's event does.
        assertTrue(typing.getVisibility() != View.VISIBLE);
        ben.emit("typing", "{to:1001}");
        Chat.waitUntil(() -> typing.getVisibility() == View.VISIBLE, 10000);
        // A message from Ben must hide the typing label again.
        ben.emit("chat", "{to:1001,message:'Done typing',msgtype:'txt',id:" + Chat.send("token-ben", Chat.ANNA, "Done typing", "txt") + "}");
        Chat.waitUntil(() -> Chat.shownTexts(chat).contains("Done typing"), 10000);
        assertTrue(typing.getVisibility() != View.VISIBLE);
    }

    @Test
    public void anOwnMessageShowsReadOnceBenReadsIt() throws Exception {
        UserChatActivity chat = openAnnasChat();
        EditText composer = chat.findViewById(R.id.chat_view_compose_message);
        composer.setText("Did you read this?");
        chat.findViewById(R.id.button_send_message).performClick();
        ben.await("chat");
        // Once Ben has received the message, its mark is the not-read drawable.
        assertEquals(R.drawable.ic_not_read_chat, readMarkOf(chat, "Did you read this?"));

        // A readmessage action from Ben must switch the mark to the read drawable.
        ben.emit("action", "{to:1001,action:'readmessage'}");
        Chat.waitUntil(() -> readMarkOf(chat, "Did you read this?") == R.drawable.ic_read_chat, 10000);
    }

    /** The drawable of the read mark beside the own message with this text. */
    private static int readMarkOf(UserChatActivity chat, String text) {
        // Scans the list's child views for a row that has both a message text and a read mark, and
        // whose text equals the given text.
        Chat.shownTexts(chat);
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView message = row.findViewById(R.id.text_message);
            android.widget.ImageView mark = row.findViewById(R.id.image_read);
            if (message != null && mark != null && text.contentEquals(message.getText())) {
                // Robolectric's drawable shadow gives the resource id the mark was created from,
                // to compare with R.drawable values.
                return org.robolectric.Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId();
            }
        }
        // Fails the test if no laid-out row matches the text.
        throw new AssertionError("no own message " + text);
    }

    @Test
    public void deletingTheHistoryEmptiesItForAnnaAndClosesTheChat() throws Exception {
        UserChatActivity chat = openAnnasChat();
        chat.findViewById(R.id.button_delete_chat_history).performClick();
        Chat.confirm();
        // The chat must finish once the deletion is confirmed.
        Chat.waitUntil(chat::isFinishing, 10000);
        // The history is emptied for Anna only, and Ben still has his three messages.
        assertEquals(0, Chat.messages("token-anna", Chat.BEN).length());
        assertEquals(3, Chat.messages("token-ben", Chat.ANNA).length());
    }

    @Test
    public void picturesShowLiveAndDeletedForBothLeaveBothChats() throws Exception {
        // Anna's picture is sent before the chat opens, so it loads with the history, while Ben's
        // is sent after and must arrive live.
        int annas = Chat.sendPicture("token-anna", Chat.BEN);
        UserChatActivity chat = openAnnasChat();

        int bens = Chat.sendPicture("token-ben", Chat.ANNA);
        String file = Chat.messages("token-ben", Chat.ANNA).getJSONObject(0).getString("message");
        // The file name read back from Ben's newest message goes into the event, as for a real
        // picture.
        ben.emit("chat", "{to:1001,message:'" + file + "',msgtype:'pic',id:" + bens + "}");
        Chat.waitUntil(() -> pictures(chat).contains(String.valueOf(bens)), 10000);
        app.chat.message.PictureItem received = (app.chat.message.PictureItem) chat.arrayAdapter.getAllItems().stream()
                .filter(i -> i instanceof app.chat.message.PictureItem).findFirst().orElseThrow();
        // The received picture's image URL must answer HTTP 200, so it points at an existing
        // upload.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(received.imageUrl).openConnection()).getResponseCode());

        // Ben deletes his picture for everyone on the server, then announces it, and it must leave
        // Anna's chat.
        Chat.stub("deleteMessageForAll", "token-ben", "msgId", String.valueOf(bens));
        ben.emit("deletemsg", "{to:1001,msgid:'" + bens + "'}");
        Chat.waitUntil(() -> !pictures(chat).contains(String.valueOf(bens)), 10000);

        Chat.shownTexts(chat);
        // The first delete button in the list belongs to Anna's own picture, the only one left,
        // and confirming sends Ben a deletemsg event with its id.
        Chat.find(chat.findViewById(R.id.recyclerView), View.class, R.id.button_delete_msg).performClick();
        Chat.confirm();
        assertTrue(ben.await("deletemsg").contains("\"msgid\":\"" + annas + "\""));
        assertTrue(pictures(chat).isEmpty());
        // With both pictures gone, Ben's newest message is a text again.
        assertEquals("txt", Chat.messages("token-ben", Chat.ANNA).getJSONObject(0).getString("messagetype"));
    }

    @Test
    public void aCopyFromAnnasOtherDeviceShowsAsHersAndARepeatedMessageOnce() throws Exception {
        UserChatActivity chat = openAnnasChat();
        try (Chat.Member laptop = new Chat.Member(Chat.ANNA)) {
            int id = Chat.send("token-anna", Chat.BEN, "Sent from my laptop", "txt");
            // A chatmyself event from Anna's second connection must show as her own message, a
            // TextWithDateItem, not as one from Ben.
            laptop.emit("chatmyself", "{to:1002,message:'Sent from my laptop',msgtype:'txt',id:" + id + "}");
            Chat.waitUntil(() -> chat.arrayAdapter.getAllItems().stream().anyMatch(i -> i instanceof app.chat.message.TextWithDateItem
                    && "Sent from my laptop".equals(((app.chat.message.TextWithDateItem) i).message)), 10000);
        }
        String twice = "{to:1001,message:'Only once',msgtype:'txt',id:" + Chat.send("token-ben", Chat.ANNA, "Only once", "txt") + "}";
        // The same event, id included, is emitted twice.
        ben.emit("chat", twice);
        ben.emit("chat", twice);
        Chat.waitUntil(() -> Chat.shownTexts(chat).contains("Only once"), 10000);
        // Half a second of idling gives the second event time to land before counting, and the
        // text must appear exactly once.
        Chat.idle(500);
        assertEquals(1, Chat.shownTexts(chat).stream().filter("Only once"::equals).count());
    }

    @Test
    public void olderMessagesLoadOnlyWhenScrollingBackPastAFullPage() throws Exception {
        for (int i = 1; i <= 100; i++) Chat.send(i % 2 == 0 ? "token-anna" : "token-ben", i % 2 == 0 ? Chat.BEN : Chat.ANNA, "Line " + i, "txt");
        UserChatActivity chat = openAnnasChat();
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.recyclerView);
        assertTrue(texts(chat).contains("Line 1"));
        assertFalse(texts(chat).contains("Hello Anna, nice to meet you!"));

        // Scrolling to the last adapter position must load the older page with the greeting.
        list.scrollToPosition(chat.arrayAdapter.getItemCount() - 1);
        Chat.waitUntil(() -> texts(chat).contains("Hello Anna, nice to meet you!"), 10000);
        // The 100 added lines plus the 3 initial messages make 103 texts, and a set of the same
        // size shows that no text was loaded twice.
        assertEquals(103, texts(chat).size());
        assertEquals(103, new java.util.HashSet<>(texts(chat)).size());
    }

    /** The texts of all messages the chat lists, own and received. */
    private static java.util.List<String> texts(UserChatActivity chat) {
        // Calls shownTexts and drops its result, then reads both text item types straight from the
        // adapter.
        Chat.shownTexts(chat);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object i : chat.arrayAdapter.getAllItems()) {
            if (i instanceof app.chat.message.TextWithDateItem) texts.add(((app.chat.message.TextWithDateItem) i).message);
            if (i instanceof app.chat.message.TextItem) texts.add(((app.chat.message.TextItem) i).message);
        }
        return texts;
    }

    /** The ids of the pictures the chat lists, own and received. */
    private static java.util.List<String> pictures(UserChatActivity chat) {
        // Picture items of both types are cast to MessageItem to read their messageId.
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object i : chat.arrayAdapter.getAllItems()) {
            if (i instanceof app.chat.message.ChatMessageState || i instanceof app.chat.message.PictureItem) ids.add(((app.chat.message.MessageItem) i).messageId);
        }
        return ids;
    }
}
