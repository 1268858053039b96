/*
 * Shows the "geren" page, which WebFragment places into the portal URL.
 */
package com.bellalio.zhuawawa.fragment;

/**
 * The personal tab.
 */
public class PersonFragment extends WebFragment {

    @Override
    protected String getPage() {
        return "geren";
    }
}
