package com.bellalio.zhuawawa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher would, on Robolectric (the app's host here), against the
 * stand-in game server: prints what the home screen shows and writes it to target/start-screen.png.
 * It is run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start();
        // The server is set before the activity starts, because each Api call reads "server" when
        // it is made.
        SPUtils.getInstance().put("server", server.url());
        // The sign-in screen is not in this repository; it would leave the user's token and id here.
        SPUtils.getInstance().put("token", "token-1001");
        SPUtils.getInstance().put("id", "1001");

        // setup() runs create, start, resume and visible, so the home screen's first requests go
        // out here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        RecyclerView topics = (RecyclerView) activity.findViewById(R.id.topic_list);
        // Two dialogs are expected once the home screen has opened; a third opens after the tap
        // below.
        waitFor(2, grid, topics);

        System.out.println("== Home screen");
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.layout_top_title)).getText());
        int[] tabs = {R.id.main_text_home, R.id.main_text_live, R.id.main_text_beibao, R.id.main_text_shop, R.id.main_text_me};
        for (int id : tabs) {
            TextView tab = (TextView) activity.findViewById(id);
            // A tab counts as selected when its text has the main font colour.
            boolean selected = tab.getCurrentTextColor() == activity.getResources().getColor(R.color.colorFontMain);
            System.out.println("tab: " + tab.getText() + (selected ? "  [selected]" : ""));
        }
        // The banner view's first child is taken to be its ViewPager.
        ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.convenientBanner)).getChildAt(0);
        System.out.println("banner pages: " + banners.getAdapter().getCount());
        System.out.println("topics: " + texts(topics));
        // Child 0 is left out, and only the children after it are printed as games.
        for (int i = 1; i < grid.getChildCount(); i++) {
            System.out.println("game: " + texts(grid.getChildAt(i)));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        // As a user would: claim the new-user gift, after which the daily sign-in opens.
        System.out.println("(tap 领取)");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(3, grid, topics);
        System.out.println("dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        View root = activity.getWindow().getDecorView();
        // The root has a size only after layout, which is why the screenshot comes after waitFor.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Runs the main looper until the grid and the topics are filled and dialogs have opened, and a
     * moment more for the images.
     */
    private static void waitFor(int dialogs, RecyclerView grid, RecyclerView topics) throws InterruptedException {
        // The loop runs at most 1000 rounds of 10 ms and then goes on regardless. Sleeping lets
        // the Api threads finish, and idleFor runs the replies they post. The grid counts as
        // filled from two items on, since its first item is not printed as a game.
        for (int i = 0; i < 1000 && (grid.getAdapter().getItemCount() < 2 || topics.getAdapter().getItemCount() == 0
                || ShadowDialog.getShownDialogs().size() < dialogs); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // About half a second more is given for images loading off the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible TextViews (buttons too) in view, in layout order. */
    private static List<CharSequence> texts(View view) {
        List<CharSequence> texts = new ArrayList<>();
        // A view that is gone or invisible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
