package com.bellalio.zhuawawa.fragment;

/**
 * The dolls tab: the dolls the user has won.
 */
public class BeibaoFragment extends WebFragment {

    @Override
    protected String getPage() {
        // This is the last path segment of the portal URL that WebFragment loads.
        return "wawa";
    }
}
