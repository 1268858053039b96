/*
 * Checks MainActivity's bottom tabs: which fragment each one shows, how tab fragments are reused
 * across visits and recreation, and what URL each web tab loads. It also checks how the back key
 * is shared between a tab's WebView and the activity, and the update dialog opened by the version
 * check. The tap helper clicks a tab and idles the main looper so the fragment transaction commits
 * before shownFragment looks for the single visible fragment. The three web page activities are
 * built directly from an intent holding a jump and a title.
 */
package com.bellalio.zhuawawa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellalio.zhuawawa.common.MobileWebviewActivity;
import com.bellalio.zhuawawa.common.MobileWebviewActivity1;
import com.bellalio.zhuawawa.common.WebviewActivity;
import com.bellalio.zhuawawa.fragment.FoundFragment;
import com.bellalio.zhuawawa.fragment.HomeFragment;
import com.bellalio.zhuawawa.fragment.WebFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Tab button ids in bar order. Index 0 is home and indices 1 to 4 are the web tabs, which
     * eachTabPageShowsItsPageOfTheSite pairs by index with its page names.
     */
    private static final int[] TABS = {R.id.main_home, R.id.main_live, R.id.main_beibao, R.id.main_shop, R.id.main_me};

    @Test
    public void startShowsTheHomeTabSelected() {
        MainActivity activity = startApp();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof HomeFragment && shown.isVisible());

        int[] icons = {R.id.main_image_home, R.id.main_image_live, R.id.main_image_beibao, R.id.main_image_shop, R.id.main_image_me};
        int[] texts = {R.id.main_text_home, R.id.main_text_live, R.id.main_text_beibao, R.id.main_text_shop, R.id.main_text_me};
        int[] drawables = {R.drawable.tab_zhuye_h, R.drawable.tab_faxian_n, R.drawable.tab_wawa_n,
                R.drawable.tab_shangcheng_n, R.drawable.tab_geren_n};
        // Only the home tab is expected with its _h drawable and the main font colour; every other
        // tab shows its _n drawable in gray.
        for (int i = 0; i < TABS.length; i++) {
            ImageButton icon = (ImageButton) activity.findViewById(icons[i]);
            assertEquals(drawables[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            int color = activity.getResources().getColor(i == 0 ? R.color.colorFontMain : R.color.text_gray);
            assertEquals(color, ((TextView) activity.findViewById(texts[i])).getCurrentTextColor());
        }
    }

    @Test
    public void aTabShowsItsFragmentAndASecondVisitShowsTheSameOne() throws Exception {
        MainActivity activity = startApp();
        tap(activity, R.id.main_live);
        FoundFragment found = (FoundFragment) shownFragment(activity);
        tap(activity, R.id.main_home);
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        assertTrue(found.isHidden());
        // The second visit must show the very same FoundFragment, and the manager must hold only
        // one, so switching tabs hides and shows fragments instead of adding new ones.
        tap(activity, R.id.main_live);
        assertSame(found, shownFragment(activity));
        int founds = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            founds += fragment instanceof FoundFragment ? 1 : 0;
        }
        assertEquals(1, founds);
    }

    @Test
    public void aRecreatedActivityTakesBackItsTabsInsteadOfAddingMore() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.main_live);
        // recreate restores the fragments the manager saved. The new activity still opens on home,
        // and the live tab must reuse the restored fragment, which leaves exactly two fragments in
        // the container.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        tap(activity, R.id.main_live);
        assertTrue(shownFragment(activity) instanceof FoundFragment);
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabs += fragment.getId() == R.id.main_container ? 1 : 0;
        }
        assertEquals(2, tabs);
    }

    @Test
    public void eachTabPageShowsItsPageOfTheSite() throws Exception {
        MainActivity activity = startApp();
        String[] pages = {"faxian", "wawa", "shangcheng", "geren"};
        for (int i = 0; i < pages.length; i++) {
            tap(activity, TABS[i + 1]);
            WebFragment page = (WebFragment) shownFragment(activity);
            // Each tab page URL carries os, qudao and the stored token, without the deviceid that
            // the play URL has.
            assertEquals("https://www.clawmachine.example//portal/index/" + pages[i] + "?os=android&qudao=www-xiaomi&token=token-1001",
                    shadowOf(webView(page)).getLastLoadedUrl());
            // A freshly loaded tab page has no history, so goback reports false.
            assertFalse(page.goback());
        }
    }

    @Test
    public void backGoesBackInATabPageBeforeTheActivityTakesIt() throws Exception {
        MainActivity activity = startApp();
        tap(activity, R.id.main_shop);
        WebView web = webView(shownFragment(activity));
        // The tab's page has loaded, and a link on it has been followed.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://www.clawmachine.example//portal/index/goods?id=1");
        // The first back goes back inside the WebView, which holds two entries, and the activity
        // stays; the second back finishes the activity.
        pressBack(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // The home tab has no WebView to go back in, so a single back finishes the activity.
        MainActivity onHome = startApp();
        pressBack(onHome);
        assertTrue(onHome.isFinishing());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndAgreeOpensItsPackage() throws Exception {
        MainActivity activity = startApp();
        waitFor(() -> updateDialog() != null);
        MaterialDialog dialog = updateDialog();
        assertEquals("1.1.0：新增每日签到奖励", dialog.getContentView().getText().toString());
        // Agreeing starts an ACTION_VIEW intent whose data is the apk URL sent with the update.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.clawmachine.example/download/zhuawawa-1.1.0.apk", intent.getDataString());
    }

    @Test
    public void theCurrentVersionOpensNoUpdateDialog() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.bellalio.zhuawawa");
        // Setting the installed versionName to the offered 1.1.0 makes the check find nothing
        // newer.
        info.versionName = "1.1.0";
        startApp();
        // The new-user alert answers a later request than the update check.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 1);
        // By the time the alert shows, the update check has already answered; settling gives any
        // dialog it would open time to appear before the null check.
        settle();
        assertEquals(null, updateDialog());
    }

    @Test
    public void webPagesShowTheirJumpUnderTheirTitle() {
        Class<?>[] pages = {WebviewActivity.class, MobileWebviewActivity.class, MobileWebviewActivity1.class};
        for (Class<?> page : pages) {
            // The jump ends in the class's simple name, so each activity is shown to load the
            // extra it was given.
            String jump = "http://www.clawmachine.example//portal/index/" + page.getSimpleName();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("jump", jump).putExtra("title", "排行榜");
            Activity activity = Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
            assertEquals(jump, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals("排行榜", ((TextView) activity.findViewById(R.id.layout_top_title)).getText().toString());
        }
    }

    private static void tap(MainActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        // Idling the main looper commits the fragment transaction that the click started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that at most one fragment is visible and returns it, or null when none is.
     */
    private static Fragment shownFragment(MainActivity activity) {
        Fragment shown = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static WebView webView(Fragment page) {
        return (WebView) page.getView().findViewById(R.id.webview);
    }

    private static void pressBack(MainActivity activity) {
        // Both a down and an up event are sent, so the back key reaches the handling of either
        // event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The update dialog is the MaterialDialog without a custom view, which tells it apart from the
     * sign-in dialog.
     */
    private static MaterialDialog updateDialog() {
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getCustomView() == null) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }
}
