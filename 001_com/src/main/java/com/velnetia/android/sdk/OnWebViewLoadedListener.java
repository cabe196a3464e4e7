package com.velnetia.android.sdk;

/**
 * Told when the payment's start page has finished loading in the merchant's WebView.
 */
public interface OnWebViewLoadedListener {
    void onWebViewLoaded();
}
