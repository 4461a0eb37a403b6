/*
 * Covers sending a report from a member's profile, with one stub server shared by both tests of
 * the class. openReport starts the app as Anna, opens the named member's profile from Home and
 * taps the report quick action. chooseReason then picks a reason in the dropdown dialog by
 * position. Each test sends the report and checks the result both on screen and in the reports the
 * stub stores.
 */
package com.mivonia.community.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.report_user.ReportUserActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting a member from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private static final StubServer server = new StubServer();

    @BeforeClass public static void startServer() throws Exception { server.start(); }
    @AfterClass public static void stopServer() { server.stop(); }
    @After public void closeSession() { Users.closeSession(); }

    @Test
    public void annaReportsJonasWithAReasonAndText() throws Exception {
        ReportUserActivity report = openReport("Jonas");
        View send = report.findViewById(R.id.button_send_report);
        // no reason picked yet: the screen refuses to send
        assertFalse(send.isEnabled());

        // Position 2 is the reason the stub later stores as user_is_a_scammer.
        chooseReason(report, 2);
        ((TextView) report.findViewById(R.id.reason_additional_info)).setText("Asks for money.");
        assertTrue(send.isEnabled());
        send.performClick();
        Users.waitUntil(report::isFinishing, 10000);
        assertEquals(report.getString(R.string.toast_reported_user, "Jonas"), ShadowToast.getTextOfLatestToast());

        // The stub's reports path returns the stored reports in data, and the test takes the last
        // element as the one just sent.
        JSONArray reports = StubServer.post("reports").getJSONArray("data");
        JSONObject held = reports.getJSONObject(reports.length() - 1);
        // from is Anna's id and to is Jonas's, as the stub numbers them.
        assertEquals(1001, held.getInt("from"));
        assertEquals(1022, held.getInt("to"));
        assertEquals("user_is_a_scammer", held.getString("reason"));
        assertEquals("Asks for money.", held.getString("text"));
    }

    @Test
    public void aReportTheServerRefusesKeepsTheScreenOpenWithAnError() throws Exception {
        ReportUserActivity report = openReport("Max");
        chooseReason(report, 7);
        // Max deletes his account meanwhile
        StubServer.post("appapi/profileDeactivateDelete", "auth", Users.login("Max"));

        report.findViewById(R.id.button_send_report).performClick();
        Users.waitUntil(() -> report.getString(R.string.generic_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // On a failed send the screen stays open, its loading view is hidden again, and no report
        // to Max's id reaches the stub.
        assertFalse(report.isFinishing());
        assertEquals(View.GONE, report.findViewById(R.id.loading).getVisibility());
        assertFalse(StubServer.post("reports").toString().contains("\"to\":1024"));
    }

    private ReportUserActivity openReport(String name) throws Exception {
        StartFlow flow = new StartFlow();
        // Every report in these tests is sent as Anna.
        UserProfileActivity profile = Users.openProfileFromHome(flow, Users.start(flow, "token-anna"), name);
        profile.findViewById(R.id.button_quick_action_report).performClick();
        return (ReportUserActivity) Users.follow(flow, a -> a instanceof ReportUserActivity);
    }

    /** Opens the reason dropdown and taps the reason at this position. */
    private static void chooseReason(ReportUserActivity report, int position) throws InterruptedException {
        // layout_dropdown opens a dialog whose layout_entries holds one child per reason; the tap
        // goes to that child's layout_entry.
        report.findViewById(R.id.layout_dropdown).performClick();
        Dialog dialog = Users.waitFor(ShadowDialog::getLatestDialog, 5000);
        ViewGroup entries = dialog.findViewById(R.id.layout_entries);
        entries.getChildAt(position).findViewById(R.id.layout_entry).performClick();
        // A short idle lets the choice reach the activity before the caller checks the send
        // button.
        Users.idle(100);
    }
}
