package com.velnetia.android.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.example.merchant.CheckoutActivity;
import com.velnetia.paygate.Paygate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the example merchant app under Robolectric, doing only the host's part: starting the
 * activity, and the browser's, which requests the page the SDK loaded from the paygate stand-in
 * and hands the redirect to the SDK's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutExampleTest {

    @Test
    public void merchantPaysByCreditCardInTheDialog() throws Exception {
        final Paygate paygate = Merchant.paygate(RuntimeEnvironment.getApplication());
        final CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        Merchant.idle();
        final WebView webView = ((WebViewDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WebViewDialogFragment.class.getCanonicalName())).getWebView();

        final Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        final String page = paygate.url(loaded.getEncodedPath() + "?" + loaded.getEncodedQuery());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Merchant.browse(page));
        Merchant.idle();

        assertTrue(activity.getResult(), activity.getResult().startsWith("Paid: TransID=ORDER-1001 PayID="));
        assertTrue(activity.getResult(), activity.getResult().endsWith("Code=00000000 Status=OK"));
    }
}
