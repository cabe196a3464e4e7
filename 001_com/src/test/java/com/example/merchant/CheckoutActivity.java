/*
 * An example merchant checkout that runs in onCreate. It takes the bundled payment methods, picks
 * the one whose ID reads "CreditCard", fills that payment's parameters and starts checkout. The
 * text of the outcome is stored in result, where getResult hands it to the test. The checkout
 * subscription lasts until onDestroy disposes it.
 */
package com.example.merchant;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velnetia.android.sdk.Payment;
import com.velnetia.android.sdk.PaymentMethod;
import com.velnetia.android.sdk.Velnetia;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Example: a merchant app's checkout with the Velnetia SDK. Its settings (merchant ID,
 * authentication address) are its own string resources.
 */
public class CheckoutActivity extends FragmentActivity {

    private Disposable checkout;
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Velnetia velnetia = Velnetia.with(this);

        // blockingGet holds onCreate until the list of methods is there.
        final List<PaymentMethod> methods = velnetia.requestPaymentMethods().blockingGet();
        PaymentMethod card = null;
        for (PaymentMethod method : methods) {
            System.out.println("Offered: " + method.getLocalizedDescription() + " at " + method.getUrl());
            // getPmID is compared through its string form, so the enum constant named CreditCard
            // matches. If several methods matched, the last one would win.
            if ("CreditCard".equals(String.valueOf(method.getPmID()))) {
                card = method;
            }
        }

        final Payment payment = card.getPayment();
        payment.setParamWithKey("TransID", "ORDER-1001");
        // Amount is given as digits only. Every value here is a string, whatever the type of the
        // field.
        payment.setParamWithKey("Amount", "2499");
        payment.setParamWithKey("Currency", "EUR");
        payment.setParamWithKey("OrderDesc", "Two books");

        // No WebView of its own: the SDK shows the payment page in its dialog.
        checkout = velnetia.withPaymentMethod(card).checkout().subscribe(
                response -> show("Paid: TransID=" + response.getTransID() + " PayID=" + response.getPayID()
                                 + " Code=" + response.getCode() + " Status=" + response.getStatus()),
                error -> show("Payment failed: " + error));
    }

    public String getResult() {
        return result;
    }

    private void show(String text) {
        // The result is written from the checkout callbacks, and the same text is printed.
        result = text;
        System.out.println(text);
    }

    @Override
    protected void onDestroy() {
        checkout.dispose();
        super.onDestroy();
    }
}
