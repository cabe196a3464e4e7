package com.velnetia.android.sdk;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the payment page; the page needs none of its hooks.
 */
class PaymentWebChromeClient extends WebChromeClient {
}
