/*
 * Drives the home tab of a started MainActivity against the GameServer that AppTestBase starts for
 * each test. It checks what the grid, topic bar, banner, top-three avatars and start-up dialogs
 * show, and which activity each tap launches. Each test starts the app, uses waitFor until a
 * server answer has reached a view, then uses settle so binding and layout finish before texts are
 * read. The new-user AlertDialog opens on start and its answer decides what follows: the positive
 * button leads to the sign-in MaterialDialog, the negative one only to the user info load. Helpers
 * pick out the sign-in dialog, find a grid tile's container and fake a vertical drag.
 */
package com.bellalio.zhuawawa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.SPUtils;
import com.bellalio.zhuawawa.common.Api;
import com.bellalio.zhuawawa.common.MobileWebviewActivity;
import com.bellalio.zhuawawa.common.MobileWebviewActivity1;
import com.bellalio.zhuawawa.common.WebviewActivity;
import com.bellalio.zhuawawa.intf.OnRequestDataListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab against the stand-in server; the screen is tall enough to lay out a whole page. */
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest extends AppTestBase {

    /**
     * The first page is expected as eleven adapter items, and tiles are read from position 1
     * onward, so position 0 is not treated as a game tile here.
     */
    @Test
    public void theGridShowsTheFirstPageAndPullsLoadMoreOrRefresh() throws Exception {
        MainActivity activity = startApp();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        // Settling lets the grid bind and lay out its holders; findViewHolderForAdapterPosition
        // inside tile gives null for a position that has not been laid out yet.
        settle();
        assertEquals("皮卡丘 20 空闲中 去抓", texts(tile(grid, 1)));
        assertEquals("小黄鸭 20 游戏中 围观", texts(tile(grid, 2)));
        assertEquals("哆啦A梦 30 繁忙中 围观", texts(tile(grid, 3)));

        View refreshLayout = activity.findViewById(R.id.refreshLayout);
        // Dragging up from 600 to 100 is the load-more gesture: the count grows from 11 to 13, two
        // more items from the next page.
        drag(refreshLayout, 600, 100);
        waitFor(() -> grid.getAdapter().getItemCount() == 13);
        // The grid goes back to its top first, so that the downward drag below pulls the refresh
        // instead of scrolling the list back up.
        grid.scrollToPosition(0);
        settle();
        drag(refreshLayout, 100, 600);
        // Refresh replaces the loaded pages with the first one again, so the count drops back from
        // 13 to 11.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
    }

    @Test
    public void topicsFillTheBarAndATopicReloadsTheGrid() throws Exception {
        MainActivity activity = startApp();
        RecyclerView topics = (RecyclerView) activity.findViewById(R.id.topic_list);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Four topics are expected, and the first one's name is drawn in the main font colour,
        // marking it as the current topic.
        waitFor(() -> topics.getAdapter().getItemCount() == 4);
        settle();
        assertEquals("热门 新品 限量 发现", texts(topics));
        int main = activity.getResources().getColor(R.color.colorFontMain);
        assertEquals(main, ((TextView) topics.getChildAt(0).findViewById(R.id.topic_name)).getCurrentTextColor());

        // Picking the second topic reloads the grid with that topic's list, three items here, and
        // moves the main colour to that topic's name.
        topics.getChildAt(1).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("星黛露 40 空闲中 去抓", texts(tile(grid, 1)));
        assertEquals(main, ((TextView) topics.getChildAt(1).findViewById(R.id.topic_name)).getCurrentTextColor());

        // The fourth topic, which the comment below calls Discover, fills the grid with another
        // kind of tile: position 1 shows only a heading text and position 2 hides its info
        // container.
        topics.getChildAt(3).performClick();
        waitFor(() -> "晒娃墙".equals(texts(tile(grid, 1))));
        assertEquals(View.GONE, tile(grid, 2).findViewById(R.id.info_container).getVisibility());

        // Discover sends its whole list each time, so loading more shows each item once still.
        drag(activity.findViewById(R.id.refreshLayout), 600, 100);
        // An appending load would raise the count after this drag; it stays at 3 because each
        // answer carries the same whole list.
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * Once the first page and the topics have loaded, the third topic's first-page request fails,
     * and the grid is expected to fall to one item instead of keeping the earlier eleven.
     */
    @Test
    public void aFailedFirstPageEmptiesTheGrid() throws Exception {
        MainActivity activity = startApp();
        RecyclerView topics = (RecyclerView) activity.findViewById(R.id.topic_list);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> topics.getAdapter().getItemCount() == 4 && grid.getAdapter().getItemCount() == 11);
        settle();
        topics.getChildAt(2).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bannersTurnEveryThreeSecondsAndOpenTheirPage() throws Exception {
        MainActivity activity = startApp();
        ConvenientBanner banner = (ConvenientBanner) activity.findViewById(R.id.convenientBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        LinearLayout indicators = (LinearLayout) banner.getChildAt(1);
        // In the banner, child 0 is the ViewPager and child 1 is the indicator row; two banners
        // give two pages and two indicator points.
        waitFor(() -> pager.getAdapter().getCount() == 2 && indicators.getChildCount() == 2);
        assertEquals(0, pager.getCurrentItem());
        // Idling the main looper for three seconds runs the turn that startTurning posted. The
        // pager moves from page 0 to page 1, and the on and off indicator drawables swap places.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.indicator_shape_off, shadowOf(((ImageView) indicators.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.indicator_shape_on, shadowOf(((ImageView) indicators.getChildAt(1)).getDrawable()).getCreatedFromResId());

        // The pager's child 0 is the first page the adapter added, so the click opens the first
        // banner's page even though item 1 is now current.
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("新人福利", intent.getStringExtra("title"));
        assertEquals("http://www.clawmachine.example//portal/index/newbie", intent.getStringExtra("jump"));
    }

    @Test
    public void bannersThatFailToLoadToastTheError() throws Exception {
        // With the server stopped before the app starts, the banner request cannot connect, and
        // its error message is shown in a toast.
        server.stop();
        startApp();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }

    @Test
    public void theTopThreeShowTheDefaultAvatarOnErrorAndOpenTheRanking() throws Exception {
        MainActivity activity = startApp();
        // Each of the three avatars is expected to end up with the default avatar drawable, which
        // the test name gives as the result of a failed image load.
        for (int id : new int[]{R.id.index_top1, R.id.index_top2, R.id.index_top3}) {
            ImageView avatar = (ImageView) activity.findViewById(id);
            waitFor(() -> avatar.getDrawable() != null);
            assertEquals(R.drawable.pic_morentouxiang, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
        // The ranking container opens MobileWebviewActivity. Only the URL prefix is checked, since
        // a query string follows it.
        activity.findViewById(R.id.RankContainer).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("jump").startsWith("http://www.clawmachine.example//portal/index/fengshenbang?"));
    }

    @Test
    public void aTileOpensItsPlayPageOrInDiscoverItsItem() throws Exception {
        MainActivity activity = startApp();
        RecyclerView topics = (RecyclerView) activity.findViewById(R.id.topic_list);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> topics.getAdapter().getItemCount() == 4 && grid.getAdapter().getItemCount() == 11);
        settle();
        // A game tile opens MobileWebviewActivity1 with a play URL that carries os, qudao, the
        // stored token and the item's device id, and it sets GAME to "1".
        tile(grid, 2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileWebviewActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.clawmachine.example//portal/index/play?os=android&qudao=www-xiaomi&token=token-1001&deviceid=d102",
                intent.getStringExtra("jump"));
        assertEquals("1", intent.getStringExtra("GAME"));

        topics.getChildAt(3).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        settle();
        // In the Discover list the same tap opens MobileWebviewActivity with the item's own jump
        // instead.
        tile(grid, 2).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.clawmachine.example//portal/index/guide", intent.getStringExtra("jump"));
    }

    @Test
    public void theNewUserGiftIsClaimedWithTheSecondButtonAndOnlyOnce() throws Exception {
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is labelled 取消, so the positive button is the one that claims the
        // gift. The balance stored by the user info load then reads 150.
        assertEquals("取消", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The balance is written to SPUtils when the user info loads, so waiting on it waits for
        // the whole claim-then-load chain.
        waitFor(() -> "150".equals(SPUtils.getInstance().getString("balance")));

        // The gift is gone: the check fails, and the user info still loads.
        SPUtils.getInstance().remove("balance");
        // Clearing the recorded dialogs lets the check below see only dialogs from the second
        // start. The server and the SPUtils values are kept, so the gift stays claimed.
        ShadowDialog.reset();
        startApp();
        waitFor(() -> "150".equals(SPUtils.getInstance().getString("balance")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theFirstButtonLeavesTheGiftAndLoadsTheUserInfo() throws Exception {
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Skipping the claim leaves the balance at 100, the server's figure without the gift.
        waitFor(() -> "100".equals(SPUtils.getInstance().getString("balance")));
    }

    @Test
    public void signingInAddsTheDaysBonusOnceADay() throws Exception {
        MaterialDialog dialog = openSignIn();
        View view = dialog.getCustomView();
        assertEquals("150", ((TextView) view.findViewById(R.id.qiandao_balance)).getText().toString());
        assertEquals("已连续签到2天", ((TextView) view.findViewById(R.id.qiandao_lianxu_num)).getText().toString());
        LinearLayout first = (LinearLayout) view.findViewById(R.id.qiandao_first_line);
        LinearLayout second = (LinearLayout) view.findViewById(R.id.qiandao_second_line);
        // The seven day cells are split into rows of four and three. Only the first two boxes are
        // ticked, matching two days in a row, and the last cell shows a reward of 30.
        assertEquals(4, first.getChildCount());
        assertEquals(3, second.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2, ((CheckBox) first.getChildAt(i).findViewById(R.id.pay_method_checkbox1)).isChecked());
        }
        assertEquals("30", ((TextView) second.getChildAt(2).findViewById(R.id.pay_method_t1)).getText().toString());

        // Confirming adds the day's 5 to the 150, giving 155. The dialog then closes and a toast
        // reports the gain.
        view.findViewById(R.id.qiandao_ensure).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("155", SPUtils.getInstance().getString("balance"));
        assertEquals("签到成功，获得5币", ShadowToast.getTextOfLatestToast());

        // Signed in today: the next start loads the user but opens no sign-in.
        SPUtils.getInstance().remove("balance");
        ShadowDialog.reset();
        startApp();
        waitFor(() -> "155".equals(SPUtils.getInstance().getString("balance")));
        settle();
        // After the reset, a start on a day already signed shows no dialog with a custom view, so
        // signInDialog gives null.
        assertEquals(null, signInDialog());
    }

    @Test
    public void aRefusedSignInToastsAndEnablesTheButtonAgain() throws Exception {
        MaterialDialog dialog = openSignIn();
        JSONObject params = new JSONObject();
        params.put("token", "token-1001");
        // The one-element array lets the anonymous listener set a flag that the lambda passed to
        // waitFor can read.
        final boolean[] signedElsewhere = {false};
        // Signing in directly with the same token while the dialog is open makes the dialog's own
        // request get refused as already done today.
        Api.sendQianDao(RuntimeEnvironment.getApplication(), params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                signedElsewhere[0] = true;
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
            }
        });
        waitFor(() -> signedElsewhere[0]);

        View ensure = dialog.getCustomView().findViewById(R.id.qiandao_ensure);
        ensure.performClick();
        // The button is disabled while its request is in flight, and it is enabled again once the
        // refusal toast shows, with the dialog still open.
        assertFalse(ensure.isEnabled());
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ensure.isEnabled());
        assertTrue(dialog.isShowing());
    }

    /**
     * Accepts the new-user alert with the positive button, which leads on to the sign-in dialog,
     * and returns that dialog once it has been shown.
     */
    private MaterialDialog openSignIn() throws InterruptedException {
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> signInDialog() != null);
        return signInDialog();
    }

    /**
     * The sign-in dialog is told apart from the update MaterialDialog by having a custom view;
     * null means no such dialog was recorded since the last reset.
     */
    private static MaterialDialog signInDialog() {
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getCustomView() != null) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Returns the item_game_container inside the holder at position; it throws a
     * NullPointerException when that position has no laid-out holder, which is why the callers
     * settle first.
     */
    private static View tile(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_game_container);
    }

    /** A finger put down at fromY on view, moved to toY and lifted. */
    private static void drag(View view, float fromY, float toY) {
        // All four events share now as their down time and step 10 ms apart at x 100. The first
        // move passes the midpoint, so a drag from 600 to 100 goes through 350.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
