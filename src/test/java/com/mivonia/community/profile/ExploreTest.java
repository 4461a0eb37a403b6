package com.mivonia.community.profile;

import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.main.MainActivity;
import com.mivonia.community.activity.user_profile.UserProfileActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private static final StubServer server = new StubServer();

    @BeforeClass public static void up() throws Exception { server.start(); }
    @AfterClass public static void down() { server.stop(); }
    @After public void close() { Users.closeSession(); }

    @Test
    public void explore() throws Exception {
        StartFlow flow = new StartFlow();
        MainActivity main = Users.start(flow, "token-anna");
        UserProfileActivity p = Users.openProfileFromHome(flow, main, "Ben");
        Users.idle(1000);
        Users.dump(p.getWindow().getDecorView(), "");
    }
}
