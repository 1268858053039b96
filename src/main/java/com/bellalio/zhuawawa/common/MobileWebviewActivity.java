package com.bellalio.zhuawawa.common;

/**
 * The site's mobile pages (ranking, discover items); shown as WebviewActivity shows them.
 */
public class MobileWebviewActivity extends WebviewActivity {
}
