/*
 * Checks asking another member a question from the ask screen. The screen is reached as Anna
 * through the Questions drawer entry, the Sent tab, Ben's picture and the profile's question quick
 * action. Unlike the profile tests, the stub is started before and stopped after each test through
 * Member. A question is picked in one category's SpinnerDropdown and sent with that category's ask
 * button, then looked up among the questions the stub lists for Ben's token.
 */
package com.mivonia.community.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.ask_question.AskQuestionActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.questions.QuestionsActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONArray;
import org.json.JSONObject;

import app.qna.answered.QuestionsSentFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member asks another member a question from the three categories. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {
    @Before
    public void startStub() throws Exception {
        Member.startStub();
    }

    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Anna opens Ben's profile from the questions she sent, asks him a question; Ben has it. */
    @Test
    public void annaAsksBenAQuestionFromItsCategory() throws Exception {
        AskQuestionActivity ask = openAskScreenForBen(new StartFlow());
        // Each category has its own pair of views: the question_3 dropdown goes with ask_button_3.
        SpinnerDropdown category3 = ask.findViewById(R.id.question_3);
        Button askButton = ask.findViewById(R.id.ask_button_3);

        Member.pick(category3, "Do you like sports?");
        Member.tap(askButton);
        // Sending counts as done once the button's label becomes ask_question_button_sent.
        Member.waitUntil(() -> ask.getString(R.string.ask_question_button_sent).contentEquals(askButton.getText()));

        // Once sent, this category offers nothing more on the screen.
        assertFalse(askButton.isEnabled());
        assertFalse(category3.isEnabled());
        // receivedBy finds the question among those Ben received, and its asker's pseudonym must
        // be Anna.
        assertEquals("Anna", receivedBy("token-ben", "Do you like sports?").getString("pseudonym"));
    }

    /** The ids the app leaves out are not offered, and the questions after one keep their own ids. */
    @Test
    public void excludedQuestionsAreNotOfferedAndTheNextQuestionIsTheOneSent() throws Exception {
        AskQuestionActivity ask = openAskScreenForBen(new StartFlow());
        SpinnerDropdown category2 = ask.findViewById(R.id.question_2);
        Button askButton = ask.findViewById(R.id.ask_button_2);

        // Tapping the dropdown builds its dialog. The offered texts are read from that dialog's
        // window, and the dialog is dismissed before the real pick.
        Member.tap(category2.dropdownLayout);
        assertNotNull(Member.findText(category2.dialog.getWindow().getDecorView(), "Do you like surprises?"));
        assertNull(Member.findText(category2.dialog.getWindow().getDecorView(), "Shall we swap phone numbers?"));
        category2.dialog.dismiss();

        // Sending this question must deliver exactly this text, and Do you like surprises? must
        // not reach Ben, so receivedBy returns null for it.
        Member.pick(category2, "Can we talk on the phone?");
        Member.tap(askButton);
        Member.waitUntil(() -> ask.getString(R.string.ask_question_button_sent).contentEquals(askButton.getText()));
        assertEquals("Anna", receivedBy("token-ben", "Can we talk on the phone?").getString("pseudonym"));
        assertNull(receivedBy("token-ben", "Do you like surprises?"));
    }

    /** From the start as Anna: Questions, the Sent tab, Ben's picture, the question quick action. */
    private static AskQuestionActivity openAskScreenForBen(StartFlow flow) throws Exception {
        MainActivity main = Member.start(flow, "token-anna");
        Member.drawer(main, R.string.menu_questions);
        QuestionsActivity questions = (QuestionsActivity) Member.follow(flow, QuestionsActivity.class);
        // Tab 1 is tapped through its view. The wait below holds until QuestionsSentFragment fills
        // tabs_content, so Ben's row is looked up in the Sent list.
        Member.tap(((TabLayout) questions.findViewById(R.id.tabs)).getTabAt(1).view);
        Member.waitUntil(() -> questions.getSupportFragmentManager().findFragmentById(R.id.tabs_content) instanceof QuestionsSentFragment);
        Member.tap(Member.waitFor(() -> Member.row(questions.getWindow().getDecorView(), "Ben")).findViewById(R.id.user_avatar));
        UserProfileActivity profile = (UserProfileActivity) Member.follow(flow, UserProfileActivity.class);
        // The profile must finish loading before its quick actions are used.
        Member.waitUntil(() -> !profile.viewModel.getLoading().getValue());
        Member.tap(profile.findViewById(R.id.button_quick_action_question));
        AskQuestionActivity ask = (AskQuestionActivity) Member.follow(flow, AskQuestionActivity.class);
        // question_3 turning enabled marks the screen as ready, and question_1 must then be
        // enabled too.
        Member.waitUntil(() -> ask.findViewById(R.id.question_3).isEnabled());
        assertTrue(ask.findViewById(R.id.question_1).isEnabled());
        return ask;
    }

    /** The question the member with this token received with this text, as the stub lists it; null if none. */
    static JSONObject receivedBy(String token, String question) throws Exception {
        // Reads the first page of Ben's received questions, start 0, through Member.stub and
        // returns the first row whose question text matches exactly.
        JSONArray rows = Member.stub("questionsGetMyQuestions", token, "start", "0").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (question.equals(rows.getJSONObject(i).getString("question"))) return rows.getJSONObject(i);
        }
        return null;
    }
}
