package com.bellalio.zhuawawa;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in game server, with the user signed in as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected GameServer server;

    @Before
    public void signIn() throws Exception {
        // SPUtils reads the application that Utils.init sets, so this has to run before any
        // SPUtils call.
        Utils.init(RuntimeEnvironment.getApplication());
        server = GameServer.start();
        // Clearing first keeps stored values from an earlier test out of this one; the server's
        // url is only known once it has started.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("server", server.url());
        SPUtils.getInstance().put("token", "token-1001");
        SPUtils.getInstance().put("id", "1001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper and its clock, as the server answers on other threads and the app waits
     * on timers, until done holds.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms: about 5 s of real time and 5 s of looper clock. The sleep
        // lets server threads answer, and idleFor moves the paused clock so delayed posts fire.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if done never held within those rounds.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper a moment, so that answers on their way arrive. */
    protected static void settle() throws InterruptedException {
        // 30 rounds: about 300 ms of real time and of looper clock.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The texts of the visible TextViews in view, space-separated. */
    protected static String texts(View view) {
        // A hidden view gives "" for itself and all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            // A space goes only between two non-empty parts, so children "皮卡丘", "" and "20" give
            // "皮卡丘 20".
            texts.append(texts.length() > 0 && !child.isEmpty() ? " " : "").append(child);
        }
        return texts.toString();
    }
}
