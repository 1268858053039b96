package com.bellalio.zhuawawa.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.base.BaseFragment;
import com.bellalio.zhuawawa.common.Api;

/**
 * A tab that shows one page of the site, for the signed-in user. Links are followed inside the
 * page, and goback() walks back through them.
 */
public abstract class WebFragment extends BaseFragment {

    private WebView webView;

    /** The page of the site that this tab shows. */
    protected abstract String getPage();

    @Override
    public int getLayoutResource() {
        return R.layout.layout_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.layout_top_title)).setText(getString(R.string.app_name));
        webView = (WebView) view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        // This uses Api.SERVER directly, not the "server" setting that Api calls read. The stored
        // token is appended to the query as it stands.
        webView.loadUrl(Api.SERVER + "//portal/index/" + getPage() + "?os=android&qudao=www-xiaomi&token="
                + SPUtils.getInstance().getString("token"));
    }

    /**
     * Goes back one page and returns true, or returns false when this is the tab's first page.
     */
    public boolean goback() {
        // Call this only after onViewCreated, which is where webView is set.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
