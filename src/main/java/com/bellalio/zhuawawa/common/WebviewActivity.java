package com.bellalio.zhuawawa.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.base.BaseActivity;

/**
 * Shows the page named by the extra "jump", under the extra "title" when one is given. Links are
 * followed inside the page.
 */
public class WebviewActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.layout_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = (TextView) findViewById(R.id.layout_top_title);
        String text = getIntent().getStringExtra("title");
        // When no "title" extra is given, the app name is shown.
        title.setText(text != null ? text : getString(R.string.app_name));

        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps tapped links inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("jump"));
    }
}
