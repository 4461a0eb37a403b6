package com.mivonia.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final Stub server = new Stub();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start(false);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeSession() {
        if (UserSession.current != null) UserSession.current.close();
    }

    @Test
    public void explore() throws Exception {
        StartFlow.storeToken("token-anna");
        StartFlow flow = new StartFlow();
        flow.launch(LoadBalancingActivity.class);
        MainActivity main = (MainActivity) flow.followUntil(a -> a instanceof MainActivity, Duration.ofSeconds(20));
        idle(2000);
        dump(main.getWindow().getDecorView(), "");
        int[] buttons = {R.id.button_home, R.id.button_visits, R.id.button_chat, R.id.button_kisses, R.id.button_favs, R.id.button_questions};
        for (int i = 0; i < 6; i++) {
            main.findViewById(buttons[i]).performClick();
            idle(500);
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("tabFragment" + i);
            System.out.println("TAB " + i + " -> " + (f == null ? null : f.getClass().getName() + " visible=" + f.isVisible()));
        }
        ViewGroup nav = main.findViewById(R.id.layout_nav_buttons);
        for (int i = 0; i < nav.getChildCount(); i++) {
            Button b = nav.getChildAt(i).findViewById(R.id.nav_button);
            b.performClick();
            idle(200);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("NAV " + b.getText() + " -> " + (next == null ? null : next.getComponent().getClassName() + " " + next.getExtras()));
        }
    }

    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + text + (v.getVisibility() == View.VISIBLE ? "" : " vis=" + v.getVisibility()));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }
}
