package com.velnetia.android.sdk;

import android.webkit.WebSettings;
import android.webkit.WebView;

final class WebViewConfigurer {

    private WebViewConfigurer() {
    }

    /**
     * The paygate's pages run scripts and keep state in DOM storage.
     */
    static void configure(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
