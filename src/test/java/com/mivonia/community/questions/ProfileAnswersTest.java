/*
 * Tests the profile's interview answers through ProfileAddQuestionActivity, which the profile
 * starts for a result and the tests build and answer by hand. Each change goes through finish: tap
 * save or delete, wait until the editor is finishing, then hand its result to the profile. The
 * profile's question list is then checked. answerBenSees checks the same state on the server as
 * another member sees it. openOwnProfile, also used by the other profile test classes, is the
 * shared route from a stored login through the drawer to a loaded ProfileActivity.
 */
package com.mivonia.community.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.profile_add_question.ProfileAddQuestionActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interview answers on the own profile, written, edited and deleted in the answer editor. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAnswersTest {
    /**
     * Both tests pick this question by its text, and answerBenSees looks it up by the same text.
     */
    private static final String QUESTION = "What makes you laugh?";

    /**
     * A fresh stub for each test. The second test relies on the seeded answer "Lisbon" to another
     * question.
     */
    @Before
    public void startStub() throws Exception {
        Member.startStub();
    }

    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Anna adds an answer, edits it and deletes it; Ben sees each state on her profile. */
    @Test
    public void annaWritesEditsAndDeletesAnAnswerBenSeesIt() throws Exception {
        ProfileActivity profile = openOwnProfile(new StartFlow(), "token-anna");

        Member.tap(profile.findViewById(R.id.button_add_new_question));
        // openForResult checks that the last screen started for a result is the editor before
        // building it from that intent.
        ProfileAddQuestionActivity editor = Member.openForResult(profile, ProfileAddQuestionActivity.class);
        Member.pick(editor.findViewById(R.id.spinner_profile_question), QUESTION);
        save(profile, editor, "Bad puns");
        // row is kept and read again after the edit, so the test expects the profile to update
        // this same view rather than replace it.
        View row = Member.child(profile.findViewById(R.id.layout_questions), QUESTION);
        assertEquals("Bad puns", ((TextView) row.findViewById(R.id.text_answer)).getText().toString());
        assertEquals("Bad puns", answerBenSees());

        // Opens the editor again with the stored answer filled in, which the next assertion
        // confirms.
        Member.tap(row.findViewById(R.id.layout_edit_question));
        editor = Member.openForResult(profile, ProfileAddQuestionActivity.class);
        assertEquals("Bad puns", ((TextView) editor.findViewById(R.id.inputText_answer)).getText().toString());
        save(profile, editor, "Good puns");
        assertEquals("Good puns", ((TextView) row.findViewById(R.id.text_answer)).getText().toString());
        assertEquals("Good puns", answerBenSees());

        Member.tap(row.findViewById(R.id.layout_edit_question));
        editor = Member.openForResult(profile, ProfileAddQuestionActivity.class);
        // Deleting also goes through finish, so the delete button must be enabled for a stored
        // answer.
        finish(profile, editor, R.id.button_delete);
        // child returns null once no row contains the question text.
        assertNull(Member.child(profile.findViewById(R.id.layout_questions), QUESTION));
        assertNull(answerBenSees());
    }

    /** The editor's own check: no save for a blank answer, nor for the stored answer unchanged or cleared. */
    @Test
    public void anEmptyOrUnchangedAnswerCannotBeSaved() throws Exception {
        ProfileActivity profile = openOwnProfile(new StartFlow(), "token-anna");
        Member.tap(profile.findViewById(R.id.button_add_new_question));
        ProfileAddQuestionActivity editor = Member.openForResult(profile, ProfileAddQuestionActivity.class);
        SpinnerDropdown spinner = editor.findViewById(R.id.spinner_profile_question);
        TextView input = editor.findViewById(R.id.inputText_answer);
        View save = editor.findViewById(R.id.button_save);

        Member.pick(spinner, QUESTION);
        // A whitespace-only answer cannot be saved, and for a question with no stored answer
        // delete is disabled too.
        input.setText("   ");
        assertFalse(save.isEnabled());
        assertFalse(editor.findViewById(R.id.button_delete).isEnabled());

        // Picking a question that already has an answer loads it ("Lisbon") and enables delete.
        Member.pick(spinner, "Where would you like to travel next?");
        assertEquals("Lisbon", input.getText().toString());
        assertTrue(editor.findViewById(R.id.button_delete).isEnabled());
        // Save stays disabled for the unchanged answer and for an empty one. Only a different text
        // such as "Porto" enables it.
        input.setText("Lisbon");
        assertFalse(save.isEnabled());
        input.setText("");
        assertFalse(save.isEnabled());
        input.setText("Porto");
        assertTrue(save.isEnabled());
    }

    /** From the start: the drawer's profile item, until the own profile has loaded. */
    static ProfileActivity openOwnProfile(StartFlow flow, String token) throws Exception {
        // Member.start closes any session, stores the token and follows the launch for up to 20
        // seconds until MainActivity shows.
        MainActivity main = Member.start(flow, token);
        Member.drawer(main, R.string.menu_profile);
        ProfileActivity profile = (ProfileActivity) Member.follow(flow, ProfileActivity.class);
        // answerData is non-null only after the profile has loaded. Returning earlier would let
        // tests read views that are still empty.
        Member.waitUntil(() -> profile.answerData != null);
        return profile;
    }

    private static void save(ProfileActivity profile, ProfileAddQuestionActivity editor, String answer) throws Exception {
        ((TextView) editor.findViewById(R.id.inputText_answer)).setText(answer);
        finish(profile, editor, R.id.button_save);
    }

    /** Taps the button, waits until the stub has answered and the editor closed, and hands its result back. */
    private static void finish(ProfileActivity profile, ProfileAddQuestionActivity editor, int button) throws Exception {
        // A button the editor's checks left disabled fails here, before the tap.
        assertTrue(editor.findViewById(button).isEnabled());
        Member.tap(editor.findViewById(button));
        // isFinishing turns true once the editor has called finish, so its result code and intent
        // are set by then.
        Member.waitUntil(editor::isFinishing);
        // Hands the editor's result code and intent to the profile, as the system would deliver
        // them.
        Member.returnResult(profile, editor);
    }

    /** Anna's answer to QUESTION on her profile as Ben gets it from the server; null if none. */
    private static String answerBenSees() throws Exception {
        // Asks profileGet with token-ben for user rdid 1001 and scans its profilequestions for an
        // entry whose content is QUESTION.
        JSONArray answers = Member.stub("profileGet", "token-ben", "userRdid", "1001").getJSONObject("data").getJSONArray("profilequestions");
        for (int i = 0; i < answers.length(); i++) {
            // Returns the first match's profile_content, so any later duplicate is ignored.
            if (QUESTION.equals(answers.getJSONObject(i).getString("content"))) return answers.getJSONObject(i).getString("profile_content");
        }
        return null;
    }
}
