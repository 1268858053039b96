/*
 * Shows the "shangcheng" page, which WebFragment places into the portal URL.
 */
package com.bellalio.zhuawawa.fragment;

/**
 * The shop tab.
 */
public class ShopFragment extends WebFragment {

    @Override
    protected String getPage() {
        return "shangcheng";
    }
}
