/*
 * Runs a credit card checkout through the paygate's web pages and checks how it ends. The payment
 * runs either in a WebView that the merchant passes with withWebView or, when none is given, in
 * the SDK's WebViewDialogFragment. Each test calls checkout(), which fills a card payment and
 * subscribes a TestObserver, then lets the main looper run so that the page is loaded or the
 * dialog is added. follow() then plays the browser: the last loaded address goes to
 * Merchant.browse, and the address it returns is offered to the WebViewClient, which must take it
 * and end the stream. Cancellation takes the same route, using the paygate's /Cancel address.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

    private final FragmentActivity activity = Merchant.activity();

    private TestObserver<VelnetiaPaymentResponse> checkout(Velnetia velnetia, String amount) throws Exception {
        final PaymentMethod card = Merchant.method(activity, velnetia, PaymentMethodType.CreditCard);
        Merchant.fill(card.getPayment(), amount);
        // the merchant's own return address carries a flag without a value
        card.getPayment().setParamWithKey("URLSuccess", "https://www.shop.com/ok.cgi?app");
        return velnetia.withPaymentMethod(card).checkout().test();
    }

    /**
     * Idles first because a fragment transaction is committed asynchronously, and
     * findFragmentByTag finds nothing until it has run. The tag is the class's canonical name,
     * which must match the tag the SDK adds the dialog under.
     */
    private WebViewDialogFragment dialog() {
        Merchant.idle();
        return (WebViewDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WebViewDialogFragment.class.getCanonicalName());
    }

    /** The browser's part: the paygate's redirect reaches the client as a WebView hands it on. */
    private static void follow(WebView webView) throws Exception {
        final String target = Merchant.browse(shadowOf(webView).getLastLoadedUrl());
        final WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the client takes the address itself instead of letting the WebView load it;
        // the failure message is the address.
        assertTrue(target, client.shouldOverrideUrlLoading(webView, target));
    }

    @Test
    public void paymentInTheMerchantsWebViewEndsWithThePaygatesSuccess() throws Exception {
        final WebView webView = new WebView(activity);
        // With this set, Robolectric's WebView calls the client's page-started and page-finished
        // callbacks on each loadUrl, which is what lets the web view listener count a load.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        final AtomicInteger loaded = new AtomicInteger();
        final Velnetia velnetia = Velnetia.with(activity).withWebView(webView)
                .setWebViewListener(loaded::incrementAndGet);

        final TestObserver<VelnetiaPaymentResponse> observer = checkout(velnetia, "1999");
        Merchant.idle();
        // Exactly one load is expected to be reported once the checkout has started and the looper
        // has run.
        assertEquals(1, loaded.get());
        follow(webView);

        observer.assertValueCount(1).assertComplete();
        final VelnetiaPaymentResponse response = observer.values().get(0);
        assertEquals("T-1001", response.getTransID());
        assertEquals("00000000", response.getCode());
        assertEquals("OK", response.getStatus());
        assertEquals("payment accepted", response.getDescription());
        assertNotNull(response.getPayID());
        assertNotNull(response.getXID());
    }

    @Test
    public void paymentInTheDialogEndsInThePaygatesError() throws Exception {
        // No WebView is passed, so the payment runs in the dialog. The expected details 0011 match
        // the paygate's code for a non-positive amount, 21000011, read as severity 2 (Error),
        // category 100 (Payment data) and check 0011.
        final TestObserver<VelnetiaPaymentResponse> observer = checkout(Velnetia.with(activity), "0");

        final WebView webView = dialog().getWebView();
        assertTrue(dialog().getDialog().isShowing());
        follow(webView);

        observer.assertError(VelnetiaError.class);
        final VelnetiaError error = (VelnetiaError) observer.errors().get(0);
        assertEquals("Error", error.getSeverity());
        assertEquals("Payment data", error.getCategory());
        assertEquals("0011", error.getDetails());
    }

    @Test
    public void cancelEndsThePaymentAndClosesItsView() throws Exception {
        final WebView webView = new WebView(activity);
        // Two checkouts run at once from separate Velnetia objects, one for each kind of view, and
        // both are cancelled the same way below.
        final TestObserver<VelnetiaPaymentResponse> inView = checkout(Velnetia.with(activity).withWebView(webView), "1999");
        final TestObserver<VelnetiaPaymentResponse> inDialog = checkout(Velnetia.with(activity), "1999");
        final WebViewDialogFragment dialog = dialog();

        for (WebView view : new WebView[] {webView, dialog.getWebView()}) {
            // The client is expected to take the /Cancel address itself, so the address is never
            // loaded and the paygate's answer for that path plays no part.
            final String cancel = Merchant.paygate(activity).url("/Cancel");
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, cancel));
        }
        // Idles so that work the cancels queued on the main looper, such as removing the dialog,
        // has run before the checks.
        Merchant.idle();

        for (TestObserver<VelnetiaPaymentResponse> observer : new TestObserver[] {inView, inDialog}) {
            observer.assertError(InternalError.class);
            assertTrue(((InternalError) observer.errors().get(0)).isPaymentCanceled());
        }
        // The merchant's own WebView is hidden but kept, while the dialog fragment is removed from
        // the activity.
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertFalse(dialog.isAdded());
    }
}
