/*
 * Shows the "faxian" page, which WebFragment places into the portal URL.
 */
package com.bellalio.zhuawawa.fragment;

/**
 * The discover tab.
 */
public class FoundFragment extends WebFragment {

    @Override
    protected String getPage() {
        return "faxian";
    }
}
