/*
 * Connects MainActivity's tab bar and content container to the views in the inflated layout and
 * wires the tab clicks back to the activity. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target, and it attaches click
 * listeners that call the matching tab method. unbind sets the stored fields back to null. bind
 * has to run before the activity touches any of these fields.
 */
package com.bellalio.zhuawawa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.bellalio.zhuawawa.MainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_container, "field 'mMainContainer'");
        target.mainContainer = finder.castView(view, R.id.main_container, "field 'mMainContainer'");
        view = finder.findRequiredView(source, R.id.main_home, "field 'mMainHome' and method 'mainHome'");
        target.homeTabLayout = finder.castView(view, R.id.main_home, "field 'mMainHome'");
        // The listener reads target only when a click arrives, so the handler runs against the
        // activity passed to this bind. ButterKnife's debouncing listener ignores further clicks
        // on any such listener until the main thread has run the re-enable step posted by the
        // first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainHome();
            }
        });
        view = finder.findRequiredView(source, R.id.main_live, "field 'mMainLive' and method 'mainLive'");
        target.liveTabLayout = finder.castView(view, R.id.main_live, "field 'mMainLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainLive();
            }
        });
        view = finder.findRequiredView(source, R.id.main_shop, "field 'mMainShop' and method 'mainShop'");
        target.shopTabLayout = finder.castView(view, R.id.main_shop, "field 'mMainShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainShop();
            }
        });
        view = finder.findRequiredView(source, R.id.main_me, "field 'mMainMe' and method 'mainMe'");
        target.meTabLayout = finder.castView(view, R.id.main_me, "field 'mMainMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainMe();
            }
        });
        // Icon and label views for all five tabs, including beibao, are bound here so the activity
        // can recolour them on each tab change.
        view = finder.findRequiredView(source, R.id.main_image_home, "field 'mMainImageHome'");
        target.homeTabIcon = finder.castView(view, R.id.main_image_home, "field 'mMainImageHome'");
        view = finder.findRequiredView(source, R.id.main_image_live, "field 'mMainImageLive'");
        target.liveTabIcon = finder.castView(view, R.id.main_image_live, "field 'mMainImageLive'");
        view = finder.findRequiredView(source, R.id.main_image_beibao, "field 'mMainImageBeibao'");
        target.beibaoTabIcon = finder.castView(view, R.id.main_image_beibao, "field 'mMainImageBeibao'");
        view = finder.findRequiredView(source, R.id.main_image_shop, "field 'mMainImageShop'");
        target.shopTabIcon = finder.castView(view, R.id.main_image_shop, "field 'mMainImageShop'");
        view = finder.findRequiredView(source, R.id.main_image_me, "field 'mMainImageMe'");
        target.meTabIcon = finder.castView(view, R.id.main_image_me, "field 'mMainImageMe'");
        view = finder.findRequiredView(source, R.id.main_text_home, "field 'mMainTextHome'");
        target.homeText = finder.castView(view, R.id.main_text_home, "field 'mMainTextHome'");
        view = finder.findRequiredView(source, R.id.main_text_live, "field 'mMainTextLive'");
        target.liveText = finder.castView(view, R.id.main_text_live, "field 'mMainTextLive'");
        view = finder.findRequiredView(source, R.id.main_text_beibao, "field 'mMainTextBeibao'");
        target.beibaoText = finder.castView(view, R.id.main_text_beibao, "field 'mMainTextBeibao'");
        view = finder.findRequiredView(source, R.id.main_text_shop, "field 'mMainTextShop'");
        target.shopText = finder.castView(view, R.id.main_text_shop, "field 'mMainTextShop'");
        view = finder.findRequiredView(source, R.id.main_text_me, "field 'mMainTextMe'");
        target.meText = finder.castView(view, R.id.main_text_me, "field 'mMainTextMe'");
        view = finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
        target.bottomContainer = finder.castView(view, R.id.bottom_container, "field 'mBottomContainer'");
        // The beibao tab's container is looked up only to attach its click handler. No field keeps
        // it, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.main_beibao, "method 'mainBeibao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainBeibao();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mainContainer = null;
        target.homeTabLayout = null;
        target.liveTabLayout = null;
        target.shopTabLayout = null;
        target.meTabLayout = null;
        target.homeTabIcon = null;
        target.liveTabIcon = null;
        target.beibaoTabIcon = null;
        target.shopTabIcon = null;
        target.meTabIcon = null;
        target.homeText = null;
        target.liveText = null;
        target.beibaoText = null;
        target.shopText = null;
        target.meText = null;
        target.bottomContainer = null;
    }
}
