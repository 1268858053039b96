/*
 * Hosts the app's five-tab main screen: a bottom bar of icon-and-label tabs switches which
 * fragment is visible in a single container, and on start the screen asks the server whether a
 * newer version exists. Tab clicks and onCreate both go through setSelect, which records the
 * current tab, greys every tab and hides every fragment it holds, then adds or shows the chosen
 * one and highlights its tab. Fragments are created lazily and kept, tagged by tab index, so
 * switching back reuses them. The back key is offered to the current tab's fragment first, and
 * checkUpdate can raise a dialog that opens the address returned by the server.
 */
package com.bellalio.zhuawawa;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bellalio.zhuawawa.base.BaseActivity;
import com.bellalio.zhuawawa.common.Api;
import com.bellalio.zhuawawa.fragment.BeibaoFragment;
import com.bellalio.zhuawawa.fragment.FoundFragment;
import com.bellalio.zhuawawa.fragment.HomeFragment;
import com.bellalio.zhuawawa.fragment.PersonFragment;
import com.bellalio.zhuawawa.fragment.ShopFragment;
import com.bellalio.zhuawawa.intf.OnRequestDataListener;

public class MainActivity extends BaseActivity {

    @Bind(R.id.main_text_home)
    TextView homeText;
    @Bind(R.id.main_text_live)
    TextView liveText;
    @Bind(R.id.main_text_beibao)
    TextView beibaoText;
    @Bind(R.id.main_text_shop)
    TextView shopText;
    @Bind(R.id.main_text_me)
    TextView meText;
    @Bind(R.id.bottom_container)
    LinearLayout bottomContainer;

    /**
     * Each tab fragment stays null until its tab is first selected, or until onCreate finds it
     * already restored under its tag. The indices are 0 home, 1 found, 2 beibao, 3 shop and 4
     * person.
     */
    private HomeFragment homeFragment;
    private FoundFragment foundFragment;
    private ShopFragment shopFragment;
    private PersonFragment personFragment;
    private BeibaoFragment beibaoFragment;

    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.main_home)
    LinearLayout homeTabLayout;
    @Bind(R.id.main_live)
    LinearLayout liveTabLayout;
    @Bind(R.id.main_shop)
    LinearLayout shopTabLayout;
    @Bind(R.id.main_me)
    LinearLayout meTabLayout;

    @Bind(R.id.main_image_home)
    ImageButton homeTabIcon;
    @Bind(R.id.main_image_live)
    ImageButton liveTabIcon;
    @Bind(R.id.main_image_beibao)
    ImageButton beibaoTabIcon;
    @Bind(R.id.main_image_shop)
    ImageButton shopTabIcon;
    @Bind(R.id.main_image_me)
    ImageButton meTabIcon;

    /**
     * Index of the selected tab, from 0 to 4 in the order above. onKeyDown reads it to pick which
     * fragment gets the back key.
     */
    private int currentTab = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager has brought back the tabs already opened, each under
        // its tab index, so they are shown and hidden again instead of being added a second time.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("0");
        foundFragment = (FoundFragment) getSupportFragmentManager().findFragmentByTag("1");
        beibaoFragment = (BeibaoFragment) getSupportFragmentManager().findFragmentByTag("2");
        shopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag("3");
        personFragment = (PersonFragment) getSupportFragmentManager().findFragmentByTag("4");
        // Always starts on the home tab, so the home fragment exists once onCreate has run.
        // setSelect touches the tab views, so they must already be bound at this point.
        setSelect(0);
        // The update check runs on every creation of this activity, including any recreation.
        this.checkUpdate();
    }

    @OnClick(R.id.main_home)
    public void mainHome() {
        setSelect(0);
    }

    @OnClick(R.id.main_live)
    public void mainLive() {
        setSelect(1);
    }

    @OnClick(R.id.main_beibao)
    public void mainBeibao() {
        setSelect(2);
    }

    @OnClick(R.id.main_shop)
    public void mainShop() {
        setSelect(3);
    }

    @OnClick(R.id.main_me)
    public void mainMe() {
        setSelect(4);
    }

    //隐藏fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Hides only the fragments that exist. The null checks matter because tabs are created
        // lazily, so several fragments may still be null.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (foundFragment != null) {
            transaction.hide(foundFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (personFragment != null) {
            transaction.hide(personFragment);
        }
        if(beibaoFragment != null) {
            transaction.hide(beibaoFragment);
        }
    }

    /**
     * Puts all five tabs back to their unselected icon and grey label, so setSelect can then
     * highlight just one.
     */
    private void resetTabs() {
        homeTabIcon.setImageResource(R.drawable.tab_zhuye_n);
        liveTabIcon.setImageResource(R.drawable.tab_faxian_n);
        shopTabIcon.setImageResource(R.drawable.tab_shangcheng_n);
        beibaoTabIcon.setImageResource(R.drawable.tab_wawa_n);
        meTabIcon.setImageResource(R.drawable.tab_geren_n);
        beibaoText.setTextColor(getResources().getColor(R.color.text_gray));
        homeText.setTextColor(getResources().getColor(R.color.text_gray));
        liveText.setTextColor(getResources().getColor(R.color.text_gray));
        shopText.setTextColor(getResources().getColor(R.color.text_gray));
        meText.setTextColor(getResources().getColor(R.color.text_gray));
    }

    public void setSelect(int i) {
        currentTab = i;
        // There is one transaction per call: every hide, plus the add or show of the chosen
        // fragment, commits together, so only that fragment is left visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //调用方法重置图片，字体颜色
        resetTabs();
        hideFragments(transaction);
        // Example: setSelect(2) from home hides home, then adds a new BeibaoFragment under tag "2"
        // on first use or shows the kept one afterwards. It commits and then colours the beibao
        // icon and label. An index outside 0 to 4 matches no case, which leaves every tab grey and
        // the transaction uncommitted.
        switch (i) {
            case 0:
                //当fragment已被实例化，就不要再渲染内容了
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag must equal the index looked up in onCreate. Otherwise a restored
                    // fragment would not be found, and a second one would be added beside it.
                    transaction.add(R.id.main_container, homeFragment, "0");
                } else {
                    transaction.show(homeFragment);
                }
                transaction.commit();
                homeTabIcon.setImageResource(R.drawable.tab_zhuye_h);
                homeText.setTextColor(getResources().getColor(R.color.colorFontMain));
                break;
            case 1:
                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    transaction.add(R.id.main_container, foundFragment, "1");
                } else {
                    transaction.show(foundFragment);
                }
                transaction.commit();
                liveTabIcon.setImageResource(R.drawable.tab_faxian_h);
                liveText.setTextColor(getResources().getColor(R.color.colorFontMain));
                break;
            case 2:
                if (beibaoFragment == null) {
                    beibaoFragment = new BeibaoFragment();
                    transaction.add(R.id.main_container, beibaoFragment, "2");
                } else {
                    transaction.show(beibaoFragment);
                }
                transaction.commit();
                beibaoTabIcon.setImageResource(R.drawable.tab_wawa_h);
                beibaoText.setTextColor(getResources().getColor(R.color.colorFontMain));
                break;
            case 3:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.main_container, shopFragment, "3");
                } else {
                    transaction.show(shopFragment);
                }
                transaction.commit();
                shopTabIcon.setImageResource(R.drawable.tab_shangcheng_h);
                shopText.setTextColor(getResources().getColor(R.color.colorFontMain));
                break;
            case 4:
                if (personFragment == null) {
                    personFragment = new PersonFragment();
                    transaction.add(R.id.main_container, personFragment, "4");
                } else {
                    transaction.show(personFragment);
                }
                transaction.commit();
                meTabIcon.setImageResource(R.drawable.tab_geren_h);
                meText.setTextColor(getResources().getColor(R.color.colorFontMain));
                break;
        }
    }

    //检查更新
    public void checkUpdate(){
        // Sends the installed versionName as ver_num. If the package lookup fails, the request
        // still goes out with an empty object.
        JSONObject data = new JSONObject();
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            data.put("ver_num", packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Api.checkUpdate(this, data, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int tag, JSONObject json) {
                // The reply's data object carries package, which is used as the address to open,
                // and description, which becomes the dialog text. A null or empty package means no
                // dialog is shown.
                JSONObject jo = json.getJSONObject("data");
                //有新版本
                if(!StringUtils.isEmpty(jo.getString("package"))){
                    showUpdateDialog(jo.getString("package"), jo.getString("description"));
                }
            }

            @Override
            public void requestFailure(int tag, String errorMsg) {

            }
        });
    }

    private void showUpdateDialog(final String url, String content) {
        // Only the positive button has a callback here, so the negative button does nothing beyond
        // closing the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.set_update)
                .content(content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Hands the package address to any app that can view it through
                        // ACTION_VIEW. startActivity throws ActivityNotFoundException if no app
                        // matches.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a fragment's goback returns true, it has consumed the back press and the activity
        // stops there. Otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (currentTab) {
                // The home tab never intercepts back, so it falls through to the default handling
                // at the end.
                case 0:
                    break;
                case 1:
                    // The fragment for currentTab is non-null here because setSelect creates it
                    // whenever it selects that tab.
                    if (foundFragment.goback()) {
                        return true;
                    }
                    break;
                case 2:
                    if (beibaoFragment.goback()){
                        return true;
                    }
                    break;
                case 3:
                    if (shopFragment.goback()) {
                        return true;
                    }
                    break;
                case 4:
                    if (personFragment.goback()) {
                        return true;
                    }
                    break;
                // An index outside 0 to 4 goes straight to the default handling, which gives the
                // same result as breaking out.
                default:
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
