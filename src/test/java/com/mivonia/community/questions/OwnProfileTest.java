/*
 * Drives the own-profile screen against the stub server, the way a user would. Each test reaches
 * ProfileActivity through ProfileAnswersTest.openOwnProfile, changes fields and then checks both
 * the screen and the data the stub stores. The long test saves the flirt text, picks a dropdown
 * option and changes a checkbox group. It also sets the city through SearchCityActivity, whose
 * result has to be handed back by hand before the profile can show it. The short test checks only
 * when the flirt text's save button is enabled.
 */
package com.mivonia.community.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.search_city.SearchCityActivity;
import com.mivonia.community.compound.SpinnerDropdown;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own profile, edited: flirt text, the personal data, the city. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    /**
     * Runs before every test, so each test starts from the seeded data and not from what an
     * earlier test saved.
     */
    @Before
    public void startStub() throws Exception {
        Member.startStub();
    }

    /**
     * Also closes any open UserSession, so the next test's start does not inherit a logged-in
     * session.
     */
    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Anna changes her flirt text, her smoking and her sports, sets Hamburg by the city search, and sees it all again. */
    @Test
    public void annaEditsHerProfileAndSeesItAfterReopening() throws Exception {
        StartFlow flow = new StartFlow();
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(flow, "token-anna");

        ((EditText) profile.findViewById(R.id.text_flirtText)).setText("Looking for sunny days.");
        // Saving happens asynchronously, so the status text is read only after the pending layout
        // has appeared.
        Member.tap(profile.findViewById(R.id.button_save_flirtText));
        Member.waitUntil(() -> profile.findViewById(R.id.layout_flirt_pending).isShown());
        assertEquals(profile.getString(R.string.profile_flirt_pending),
                ((TextView) profile.findViewById(R.id.text_flirt_status)).getText().toString());

        // field finds the row by its title inside layout_profile_spinners. pick opens that row's
        // dropdown dialog and taps the entry whose text contains the option.
        Member.pick(field(profile, "Smoking").findViewById(R.id.spinner_profile_selection), "Occasionally");
        Member.tap(field(profile, "Sport").findViewById(R.id.button_open_group));
        // The checkbox group opens as a dialog, so the latest dialog is the one the Sport button
        // just showed. Its boxes are set directly before OK confirms the choice.
        Dialog choice = Member.latestDialog();
        ((CheckBox) Member.findText(choice.getWindow().getDecorView(), "Tennis")).setChecked(true);
        ((CheckBox) Member.findText(choice.getWindow().getDecorView(), "Yoga")).setChecked(false);
        Member.tap(choice.findViewById(R.id.button_ok));

        Member.tap(profile.findViewById(R.id.city_selection));
        // The city search is started for a result. openForResult builds it from the intent the
        // profile started, and returnResult later passes its answer back.
        SearchCityActivity search = Member.openForResult(profile, SearchCityActivity.class);
        // Waits until the loading indicator is gone before the query is typed.
        Member.waitUntil(() -> !search.findViewById(R.id.loading).isShown());
        ((EditText) search.findViewById(R.id.input_search)).setText("Hamb");
        // waitFor retries until a Hamburg row exists. row lays the RecyclerView out at 1080 by
        // 1920, so the matching position has a holder to tap.
        Member.tap(Member.waitFor(() -> Member.row(search.findViewById(R.id.recyclerView), "Hamburg")).findViewById(R.id.button_result));
        Member.returnResult(profile, search);
        // The profile gets the choice only through returnResult, and the text view updates after
        // that, hence the wait.
        Member.waitUntil(() -> "Hamburg".contentEquals(((TextView) profile.findViewById(R.id.text_city)).getText()));

        // Reopened from the drawer, the profile shows what was saved.
        ProfileActivity again = ProfileAnswersTest.openOwnProfile(flow, "token-anna");
        // These values are read from a second ProfileActivity reached from the start again, so
        // they reflect what was stored, not the first screen's views.
        assertEquals("Looking for sunny days.", ((TextView) again.findViewById(R.id.text_flirtText)).getText().toString());
        assertTrue(again.findViewById(R.id.layout_flirt_pending).isShown());
        assertEquals("Occasionally", ((TextView) field(again, "Smoking").findViewById(R.id.spinner_dropdown_text)).getText().toString());
        View sport = field(again, "Sport");
        // Running was never touched here, so it must survive next to Tennis, while Yoga must be
        // gone.
        assertNotNull(Member.findText(sport, "Tennis"));
        assertEquals(null, Member.findText(sport, "Yoga"));
        assertNotNull(Member.findText(sport, "Running"));
        assertEquals("Hamburg", ((TextView) again.findViewById(R.id.text_city)).getText().toString());
        // Reads the stored profile straight from the stub over HTTP, which checks the server and
        // not just the screen.
        JSONObject stored = Member.stub("getUserProfile", "token-anna").getJSONObject("data");
        assertEquals("Looking for sunny days.", stored.getString("flirttext"));
    }

    /** The flirt text's own check: a blank text cannot be saved, any other can. */
    @Test
    public void aBlankFlirtTextCannotBeSaved() throws Exception {
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(new StartFlow(), "token-anna");
        EditText flirtText = profile.findViewById(R.id.text_flirtText);
        View save = profile.findViewById(R.id.button_save_flirtText);
        // Whitespace alone counts as blank, so save must be disabled; any visible text such as
        // "Hello" enables it again.
        flirtText.setText("  ");
        assertFalse(save.isEnabled());
        flirtText.setText("Hello");
        assertTrue(save.isEnabled());
    }

    /** The row of the personal data with this title. */
    static View field(ProfileActivity profile, String title) {
        // child matches by contains, so a title that is part of another row's text returns
        // whichever such row comes first.
        View row = Member.child(profile.findViewById(R.id.layout_profile_spinners), title);
        // The title is the assertion message, so a missing row names itself in the failure.
        assertNotNull(title, row);
        return row;
    }
}
