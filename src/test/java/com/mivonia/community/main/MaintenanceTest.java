/*
 * Opens the main screen for Anna against a StubServer built with true, where the other test
 * classes pass false. It checks that a dialog with the maintenance title and message appears and
 * stays open when Back is pressed. Server lifecycle and session cleanup follow the same pattern as
 * MainScreenTest.
 */
package com.mivonia.community.main;

import static com.mivonia.community.main.MainFlow.idle;
import static com.mivonia.community.main.MainFlow.idleUntil;
import static com.mivonia.community.main.MainFlow.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserSession;

/** Maintenance the server reports on its counters blocks the main screen with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    /**
     * The true argument is the only difference in setup from the other test classes.
     */
    private static final StubServer server = new StubServer(true);

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void closeSession() throws InterruptedException {
        if (UserSession.current != null) UserSession.current.close();
        // Gives the main looper time to deliver pending work after the session is closed.
        idle(300);
    }

    @Test
    public void maintenanceTheServerReportsShowsADialogThatCannotBeDismissed() throws Exception {
        MainActivity main = openMain("token-anna");
        // The dialog comes only once the counters are reported, so the test waits until a dialog
        // exists and is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is found through the AppCompat alertTitle id and the message through the
        // platform message id, the ids an AlertDialog uses.
        assertEquals(main.getString(R.string.maintenance_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(main.getString(R.string.maintenance_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back must leave the dialog showing, so it cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
