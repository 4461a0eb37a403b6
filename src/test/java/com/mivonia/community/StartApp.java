/*
 * Runs one start of the app to look at. It starts a fresh stub and stores a token from the system
 * property start.token if one is given. It then launches LoadBalancingActivity and follows it
 * until the login or main screen shows. It prints that activity's simple name and each shown text,
 * and draws the window into target/start.png at the configured 360x640 dp size. The stub stops in
 * the finally block, even when the start or the save fails.
 */
package com.mivonia.community;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.activity.load_balancer.LoadBalancingActivity;
import com.mivonia.community.activity.login.LoginActivity;
import com.mivonia.community.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (./start.sh): the stub server, MyApp and the launcher under
 * Robolectric; prints what the screen shows at the end and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            // An unset property gives the empty default, so no token is stored and the start has
            // no login.
            String token = System.getProperty("start.token", "");
            if (!token.isEmpty()) StartFlow.storeToken(token);
            StartFlow flow = new StartFlow();
            flow.launch(LoadBalancingActivity.class);
            Activity shown = flow.followUntil(a -> a instanceof LoginActivity || a instanceof MainActivity,
                    Duration.ofSeconds(30));
            flow.followUntil(a -> true, Duration.ofSeconds(2));
            View root = shown.getWindow().getDecorView();
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            printTexts(root);
            // The bitmap takes the decor view's laid-out size, and createBitmap throws if either
            // side is zero. NATIVE graphics mode lets draw render real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory and is overwritten on each run. PNG is
            // lossless, so the quality argument 100 has no effect.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first and prints one indented line per shown TextView. A view that is
     * not shown cuts off its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A field with empty text prints its hint instead, so an empty input still shows its
            // placeholder.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
