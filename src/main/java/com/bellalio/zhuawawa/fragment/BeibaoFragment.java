package com.bellalio.zhuawawa.fragment;

/**
 * The won dolls tab.
 */
public class BeibaoFragment extends WebFragment {

    @Override
    protected String getPage() {
        return "wawa";
    }
}
