package com.bellalio.zhuawawa.common;

/**
 * A game's play page, opened with the extra "GAME" set to "1"; shown as WebviewActivity shows it.
 */
public class MobileWebviewActivity1 extends WebviewActivity {
}
