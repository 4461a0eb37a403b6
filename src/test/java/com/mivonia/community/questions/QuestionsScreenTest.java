package com.mivonia.community.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.questions.QuestionsActivity;

import org.json.JSONArray;

import app.qna.answered.QuestionsSentFragment;
import app.qna.unanswered.ForMeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The questions a member received (answer or delete them) and the ones the member sent. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsScreenTest {
    @Before
    public void startStub() throws Exception {
        Member.startStub();
        // Anna has asked Ben (the seed holds an older, answered question of hers to him too).
        Member.stub("addQuestion", "token-anna", "rdid", "1002", "questionid", "11");
    }

    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Ben answers Anna's question "yes" under questions for him; Anna sees the answer under the questions she sent. */
    @Test
    public void benAnswersYesAndAnnaSeesItUnderSentQuestions() throws Exception {
        StartFlow flow = new StartFlow();
        QuestionsActivity ben = openQuestions(flow, "token-ben", 0);
        // The received list loads from the stub asynchronously, so the row is awaited rather than
        // looked up once.
        View row = Member.waitFor(() -> Member.row(ben.getWindow().getDecorView(), "Do you like to travel?"));
        Member.tap(row.findViewById(R.id.button_show_answer));
        Dialog dialog = Member.latestDialog();
        // button_right answers "Yes", per the assertion below.
        Member.tap(dialog.findViewById(R.id.button_right));
        TextView answer = row.findViewById(R.id.text_answer);
        // The answer text shows only after the stub has accepted the answer.
        Member.waitUntil(() -> answer.isShown());
        assertEquals(ben.getString(R.string.question_user_answer, "Yes"), answer.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.button_show_answer).getVisibility());

        // The same StartFlow continues with Anna, so she signs in after Ben's answer is already
        // stored.
        QuestionsActivity anna = openQuestions(flow, "token-anna", 1);
        View sent = Member.waitFor(() -> Member.row(anna.getWindow().getDecorView(), "Do you like to travel?"));
        assertEquals("Ben", ((TextView) sent.findViewById(R.id.text_username)).getText().toString());
        assertEquals("Yes", ((TextView) sent.findViewById(R.id.text_answer_text)).getText().toString());
    }

    /** Delete in the answer dialog takes the question off Ben's list, here and on the server; Anna keeps it. */
    @Test
    public void benDeletesAQuestionAndItIsGone() throws Exception {
        QuestionsActivity ben = openQuestions(new StartFlow(), "token-ben", 0);
        View row = Member.waitFor(() -> Member.row(ben.getWindow().getDecorView(), "Do you like to travel?"));
        Member.tap(row.findViewById(R.id.button_show_answer));
        Member.tap(Member.latestDialog().findViewById(R.id.button_delete));
        // The row goes only after the stub confirms the delete, so this waits rather than checking
        // once.
        Member.waitUntil(() -> Member.row(ben.getWindow().getDecorView(), "Do you like to travel?") == null);

        // Only the tapped question leaves; the other question Ben received stays listed.
        assertNotNull(Member.row(ben.getWindow().getDecorView(), "Do you have pets?"));
        assertNull(AskQuestionTest.receivedBy("token-ben", "Do you like to travel?"));
        JSONArray sent = Member.stub("questionsGetSendQuestions", "token-anna", "start", "0").getJSONArray("data");
        // Anna still has two sent questions, the seeded one and the one added in startStub; Ben's
        // delete does not remove it from her list.
        assertEquals(2, sent.length());
    }

    /** An answer the server refuses (the asker has left meanwhile) is not shown: the row offers to answer again. */
    @Test
    public void aRefusedAnswerLeavesTheQuestionOpen() throws Exception {
        QuestionsActivity ben = openQuestions(new StartFlow(), "token-ben", 0);
        View row = Member.waitFor(() -> Member.row(ben.getWindow().getDecorView(), "Do you like to travel?"));
        // Anna's account is removed before the answer is sent, so the server refuses it.
        Member.stub("profileDeactivateDelete", "token-anna");
        Member.tap(row.findViewById(R.id.button_show_answer));
        Member.tap(Member.latestDialog().findViewById(R.id.button_left));
        View showAnswer = row.findViewById(R.id.button_show_answer);
        // The show-answer button coming back marks the refusal as handled.
        Member.waitUntil(showAnswer::isShown);

        assertEquals(View.GONE, row.findViewById(R.id.text_answer).getVisibility());
        // The server stored no reply for the question.
        assertEquals(null, AskQuestionTest.receivedBy("token-ben", "Do you like to travel?").opt("reply"));
    }

    /** From the start: the drawer's Questions item, then the tab (0 received, 1 sent). */
    private static QuestionsActivity openQuestions(StartFlow flow, String token, int tab) throws Exception {
        MainActivity main = Member.start(flow, token);
        Member.drawer(main, R.string.menu_questions);
        QuestionsActivity questions = (QuestionsActivity) Member.follow(flow, QuestionsActivity.class);
        // Tab 0 is what the screen opens on, so only the sent tab needs a tap.
        if (tab != 0) Member.tap(((TabLayout) questions.findViewById(R.id.tabs)).getTabAt(tab).view);
        Class<?> content = tab == 0 ? ForMeFragment.class : QuestionsSentFragment.class;
        // Returns only once tabs_content holds the fragment of the chosen tab, so callers don't
        // read the wrong list.
        Member.waitUntil(() -> content.isInstance(questions.getSupportFragmentManager().findFragmentById(R.id.tabs_content)));
        return questions;
    }
}
