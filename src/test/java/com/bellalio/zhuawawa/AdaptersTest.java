/*
 * Robolectric tests that put each list adapter on a real RecyclerView, idle the main looper to run
 * layout, and read the bound rows back. Most cases then change the data, rebind with
 * notifyDataSetChanged and assert that the same row view came back. This checks that a reused row
 * loses what the earlier binding set. AppTestBase.texts joins a row's texts with spaces, as the
 * expected strings show.
 */
package com.bellalio.zhuawawa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalio.zhuawawa.adapter.GameRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.InfoRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.MessageRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.PayMethodRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.RecordCoinRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.RecordZjRecyclerListAdapter;
import com.bellalio.zhuawawa.model.DanmuMessage;
import com.bellalio.zhuawawa.model.Game;
import com.bellalio.zhuawawa.model.PayMethod;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list adapters of other screens, each on a real RecyclerView in an activity. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Both fields are rebuilt for each test by showList.
     */
    private Activity activity;
    private RecyclerView list;

    /**
     * Runs before every test, so each test gets a fresh activity whose whole content is a
     * vertically laid out list.
     */
    @Before
    public void showList() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @Test
    public void infoRowsShowNameContentAndUid() {
        // The helper sets uid to "uid-" plus the name, so the row reads name, content, uid.
        show(new InfoRecyclerListAdapter(activity, messages("小明", "抓中皮卡丘", "小红", "抓中大白")));
        assertEquals("小明 抓中皮卡丘 uid-小明", AppTestBase.texts(row(0)));
        assertEquals("小红 抓中大白 uid-小红", AppTestBase.texts(row(1)));
    }

    @Test
    public void messageRowsColourTheNameApartAndSkipBlankOnes() {
        // The pairs give three messages, "加油", a blank " " and an empty ""; the last two must
        // render no text.
        ArrayList<DanmuMessage> messages = messages("小明", "加油", " ", "没有名字", "小红", "");
        MessageRecyclerListAdapter adapter = new MessageRecyclerListAdapter(activity, messages);
        show(adapter);
        TextView first = (TextView) row(0).findViewById(R.id.message_content);
        assertEquals("小明:加油", first.getText().toString());
        Spanned text = (Spanned) first.getText();
        // "小明:" fills characters 0 to 3 and "加油" 3 to 5, so each range is checked for its own
        // colour span.
        ForegroundColorSpan[] name = text.getSpans(0, 3, ForegroundColorSpan.class);
        ForegroundColorSpan[] content = text.getSpans(3, 5, ForegroundColorSpan.class);
        assertEquals(activity.getResources().getColor(R.color.colorMainBack), name[0].getForegroundColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), content[0].getForegroundColor());
        assertEquals("", AppTestBase.texts(row(1)));
        assertEquals("", AppTestBase.texts(row(2)));

        // Blanking the content and rebinding the same view must clear the text that the first
        // binding set.
        messages.get(0).setMessageContent(" ");
        View recycled = row(0);
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(recycled, row(0));
        assertEquals("", AppTestBase.texts(row(0)));
    }

    @Test
    public void aRecycledGameRowDropsTheStatusOfTheGameBefore() {
        Game game = new Game();
        game.setGameName("小黄鸭");
        game.setGamePrice("20");
        // Status "3" shows the 游戏中 and 围观 texts; after the change to "1", the reused row must show
        // only the name and price.
        game.setGameStatus("3");
        GameRecyclerListAdapter adapter = new GameRecyclerListAdapter(activity, new ArrayList<>(Arrays.asList(game)));
        show(adapter);
        assertEquals("小黄鸭 20 游戏中 围观", AppTestBase.texts(row(0)));

        game.setGameStatus("1");
        View recycled = row(0);
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(recycled, row(0));
        assertEquals("小黄鸭 20", AppTestBase.texts(row(0)));
        TextView status = (TextView) row(0).findViewById(R.id.game_status2);
        assertEquals(R.drawable.bg_main, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    @Test
    public void payMethodsShowTagsOnlyForOneAndClicksAndChecksOne() {
        ArrayList<PayMethod> methods = new ArrayList<>();
        // Three options tagged "1", "0" and "2"; only the first should show its tags.
        for (String tag : new String[]{"1", "0", "2"}) {
            PayMethod method = new PayMethod();
            method.setPrice("￥" + tag);
            method.setCoin(tag + "00币");
            method.setSendMoney("送" + tag);
            method.setHottag(tag);
            method.setBesttag(tag);
            method.setProbabilitytag(tag);
            methods.add(method);
        }
        PayMethodRecyclerListAdapter adapter = new PayMethodRecyclerListAdapter(activity, methods);
        final int[] clicked = {-1};
        adapter.setOnRecyclerViewItemClickListener((view, position) -> clicked[0] = position);
        show(adapter);
        assertEquals("100币 送1 ￥1", AppTestBase.texts(row(0)));
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), Arrays.asList(
                tags(0)[0], tags(1)[0], tags(2)[0]));

        // Clearing the first option's tags and rebinding its view must hide the tags again.
        methods.get(0).setHottag("0");
        methods.get(0).setBesttag("0");
        methods.get(0).setProbabilitytag("0");
        View recycled = row(0);
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(recycled, row(0));
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE), Arrays.asList(tags(0)));

        // The listener gets the tapped row's position; setCheck must then leave exactly one option
        // checked.
        row(2).performClick();
        assertEquals(2, clicked[0]);
        adapter.setCheck(0);
        adapter.setCheck(1);
        assertEquals(Arrays.asList("0", "1", "0"), Arrays.asList(
                methods.get(0).getIf_check(), methods.get(1).getIf_check(), methods.get(2).getIf_check()));
    }

    @Test
    public void coinRecordRowsShowNameContentAndUid() {
        show(new RecordCoinRecyclerListAdapter(activity, messages("充值", "+100", "签到", "+5")));
        // This row puts the uid before the content.
        assertEquals("充值 uid-充值 +100", AppTestBase.texts(row(0)));
        assertEquals("签到 uid-签到 +5", AppTestBase.texts(row(1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void catchRecordRowsShowARoundAvatar() throws Exception {
        // A solid blue 64x64 PNG in a temp file serves as the first avatar; NATIVE graphics mode
        // makes drawing produce real pixels.
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(square).drawColor(Color.BLUE);
        File file = File.createTempFile("avatar", ".png");
        FileOutputStream out = new FileOutputStream(file);
        square.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<DanmuMessage> records = messages("小明", "12-01 抓中", "小红", "12-02 抓中");
        records.get(0).setAvator(file.getAbsolutePath());
        show(new RecordZjRecyclerListAdapter(activity, records));
        assertEquals("小明 12-01 抓中", AppTestBase.texts(row(0)));

        ImageView avatar = (ImageView) row(0).findViewById(R.id.zj_avator);
        // Glide loads off the main thread, so the test waits until Glide has set its drawable on
        // the view.
        AppTestBase.waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        avatar.getDrawable().setBounds(0, 0, 64, 64);
        avatar.getDrawable().draw(new Canvas(shown));
        // The circle has radius 32 around (32, 32). The corner pixel (2, 2) lies about 42 pixels
        // from the centre, so it must be transparent, while the centre stays blue.
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        assertEquals(Color.BLUE, shown.getPixel(32, 32));
    }

    @Test
    public void aHeaderAndAFooterTakeTheFirstAndLastPositions() {
        // Four message adapters with two rows each, and a pay adapter with two empty options.
        RecyclerView.Adapter[] adapters = {
                new InfoRecyclerListAdapter(activity, messages("A", "a", "B", "b")),
                new MessageRecyclerListAdapter(activity, messages("A", "a", "B", "b")),
                new RecordCoinRecyclerListAdapter(activity, messages("A", "a", "B", "b")),
                new RecordZjRecyclerListAdapter(activity, messages("A", "a", "B", "b")),
                new PayMethodRecyclerListAdapter(activity, new ArrayList<>(Arrays.asList(new PayMethod(), new PayMethod())))};
        for (RecyclerView.Adapter adapter : adapters) {
            TextView header = new TextView(activity);
            TextView footer = new TextView(activity);
            try {
                // Looked up by reflection on each adapter's own class, since RecyclerView.Adapter
                // declares no such methods; a missing method fails the test.
                adapter.getClass().getMethod("addHeaderView", View.class).invoke(adapter, header);
                adapter.getClass().getMethod("addFooterView", View.class).invoke(adapter, footer);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // Two rows plus the header and footer give 4, with view type 0 for the header, 2 for
            // the rows and 1 for the footer.
            assertEquals(4, adapter.getItemCount());
            assertEquals(Arrays.asList(0, 2, 2, 1), Arrays.asList(adapter.getItemViewType(0),
                    adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
            show(adapter);
            assertEquals(header, row(0));
            assertEquals(footer, row(3));
            // The pay options are empty, so only the message rows are checked for their names.
            if (!(adapter instanceof PayMethodRecyclerListAdapter)) {
                assertTrue(AppTestBase.texts(row(1)).startsWith("A"));
                assertTrue(AppTestBase.texts(row(2)).startsWith("B"));
            }
        }
    }

    /** Messages from name, content pairs; each uid is "uid-" and the name. */
    private static ArrayList<DanmuMessage> messages(String... pairs) {
        ArrayList<DanmuMessage> messages = new ArrayList<>();
        // Steps two at a time; an odd number of arguments throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            DanmuMessage message = new DanmuMessage();
            message.setUserName(pairs[i]);
            message.setMessageContent(pairs[i + 1]);
            message.setUid("uid-" + pairs[i]);
            messages.add(message);
        }
        return messages;
    }

    private void show(RecyclerView.Adapter adapter) {
        list.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // Runs the main looper's pending work, including the layout pass that setAdapter or
        // notifyDataSetChanged requested.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Throws NullPointerException when the position has no laid-out holder, for example a row
        // below the screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Integer[] tags(int position) {
        View row = row(position);
        // Visibilities of the row's three tag views, in the order rexiao, huasuan, baifenbai.
        return new Integer[]{row.findViewById(R.id.rexiao).getVisibility(),
                row.findViewById(R.id.huasuan).getVisibility(), row.findViewById(R.id.baifenbai).getVisibility()};
    }

}
