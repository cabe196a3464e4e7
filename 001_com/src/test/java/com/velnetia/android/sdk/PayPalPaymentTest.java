package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPalPaymentTest {

    /**
     * JUnit creates the class anew for every test, so each test gets a fresh activity and SDK
     * instance.
     */
    private final FragmentActivity activity = Merchant.activity();
    private final Velnetia velnetia = Velnetia.with(activity);

    private TestObserver<VelnetiaPaymentResponse> checkout() throws Exception {
        final PaymentMethod payPal = Merchant.method(activity, velnetia, PaymentMethodType.PayPal);
        Merchant.fill(payPal.getPayment(), "1999");
        return velnetia.withPaymentMethod(payPal).checkout().test();
    }

    /** The activity that the SDK starts once the paygate has answered. */
    private Intent started() {
        // The paygate answers on an IO thread, so the started activity is polled for up to ten
        // seconds instead of being read once.
        final long end = SystemClock.uptimeMillis() + 10_000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && SystemClock.uptimeMillis() < end) {
            Thread.yield();
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** PayPal's return, which the browser hands to the app through the deep link. */
    private void payPalReturns(String path) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velnetia://paypal/" + path));
        // Resolving the intent first proves that the manifest routes the deep link to
        // PayPalPaymentActivity, before that activity is built directly.
        assertEquals(PayPalPaymentActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(PayPalPaymentActivity.class, intent).create();
        // Idling the main looper lets a local broadcast sent by the activity reach PayPalPayment's
        // receiver.
        Merchant.idle();
    }

    @Test
    public void payPalCheckoutOpensPayPalAndEndsWithItsReturn() throws Exception {
        final TestObserver<VelnetiaPaymentResponse> observer = checkout();

        final Intent checkoutIntent = started();
        assertEquals(PayPalPaymentActivity.class.getName(), checkoutIntent.getComponent().getClassName());
        final String payPalUrl = checkoutIntent.getStringExtra("express_checkout_url");
        final PayPalPaymentActivity payPalActivity =
                Robolectric.buildActivity(PayPalPaymentActivity.class, checkoutIntent).setup().get();
        // Setting up the activity makes it open the checkout address as a VIEW intent for a
        // browser.
        final Intent browser = shadowOf(payPalActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(payPalUrl, browser.getDataString());
        observer.assertEmpty();

        // The return carries the token from the checkout address, the same value that is later
        // expected as the express checkout token.
        payPalReturns("return?token=" + Uri.parse(payPalUrl).getQueryParameter("token"));

        observer.assertValueCount(1).assertComplete();
        final VelnetiaPaymentResponse response = observer.values().get(0);
        assertEquals("00000000", response.getCode());
        assertEquals("T-1001", response.getTransID());
        assertEquals(payPalUrl, response.getPayPalUrl());
        assertEquals(Uri.parse(payPalUrl).getQueryParameter("token"), response.getPayPalExpressCheckoutToken());
    }

    @Test
    public void anotherReturnEndsInAnError() throws Exception {
        final TestObserver<VelnetiaPaymentResponse> observer = checkout();
        started();

        payPalReturns("cancel");

        observer.assertError(InternalError.class);
    }

    @Test
    public void cleanCancelsThePayPalFlow() throws Exception {
        final TestObserver<VelnetiaPaymentResponse> observer = checkout();
        started();

        velnetia.clean();
        // With the flow cleaned up, this return must reach no one, so the observer gets neither a
        // value nor an error.
        payPalReturns("return");

        observer.assertEmpty();
    }
}
