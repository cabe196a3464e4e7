package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.velnetia.paygate.Paygate;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VelnetiaTest {

    private final FragmentActivity activity = Merchant.activity();

    @Test
    public void requestPaymentMethodsGivesTheBundledMethodsWithoutAliPay() {
        final List<PaymentMethod> methods = Velnetia.with(activity).requestPaymentMethods().blockingGet();

        // Four methods come back in a fixed order, and AliPay is not among them.
        assertEquals(4, methods.size());
        assertEquals(PaymentMethodType.CreditCard, methods.get(0).getPmID());
        assertEquals(PaymentMethodType.DirectDebit, methods.get(1).getPmID());
        assertEquals(PaymentMethodType.PayPal, methods.get(2).getPmID());
        assertEquals(PaymentMethodType.WeChat, methods.get(3).getPmID());
        final PaymentMethod card = methods.get(0);
        assertEquals("https://www.velnetia-paygate.com/payssl.aspx", card.getUrl());
        assertEquals("Credit card", card.getLocalizedDescription());
        assertEquals(R.drawable.image_pm_cc, card.getImage());
        final Payment payment = card.getPayment();
        assertEquals("EUR", payment.getParamValueWithKey("Currency"));
        // Template is an additional parameter with a default and three allowed values. Amount is
        // among the requirements: mandatory, extended numeric, and 1 to 12 characters long.
        final PaymentParam template = payment.additionalParams.get("Template");
        assertEquals("ct_responsive", template.value);
        assertEquals(3, template.valueOptions.length);
        final PaymentParam amount = payment.requirements.get("Amount");
        assertTrue(amount.mandatory);
        assertEquals(ParamType.numericEx, amount.type);
        assertEquals(1, amount.minLength);
        assertEquals(12, amount.maxLength);
    }

    @Test(expected = IllegalArgumentException.class)
    public void withRefusesNoActivity() {
        Velnetia.with(null);
    }

    @Test
    public void checkoutReportsEachInvalidValueByKey() {
        final Velnetia velnetia = Velnetia.with(activity);
        final PaymentMethod card = velnetia.requestPaymentMethods().blockingGet().get(0);
        final Payment payment = card.getPayment();
        Merchant.fill(payment, "1999");
        // The rules refuse each of the next five values. OrderDesc keeps the valid value that fill
        // gave it.
        payment.setParamWithKey("TransID", "");
        payment.setParamWithKey("Template", "ct_unknown");
        payment.setParamWithKey("Currency", "EURO");
        payment.setParamWithKey("Amount", "019");
        payment.setParamWithKey("RefNr", "10% off");

        // Invalid values arrive as an error through the Observable rather than being thrown. One
        // message names every offending key in quotes.
        final TestObserver<VelnetiaPaymentResponse> observer = velnetia.withPaymentMethod(card).checkout().test();

        observer.assertError(IllegalArgumentException.class);
        final String message = observer.errors().get(0).getMessage();
        for (String key : new String[] {"'TransID'", "'Template'", "'Currency'", "'Amount'", "'RefNr'"}) {
            assertTrue(message, message.contains(key));
        }
        assertTrue(message, !message.contains("'OrderDesc'"));

        // a boolean without a maximum length is still only true or false
        final PaymentMethod weChat = velnetia.requestPaymentMethods().blockingGet().get(3);
        weChat.getPayment().setParamWithKey("Limit", "yes");
        final String weChatMessage = velnetia.withPaymentMethod(weChat).checkout().test().errors().get(0).getMessage();
        assertTrue(weChatMessage, weChatMessage.contains("'Limit'"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void checkoutWithoutPaymentMethodThrows() {
        // A missing payment method, unlike invalid values, throws at the call itself.
        Velnetia.with(activity).checkout();
    }

    @Test
    public void checkoutBuildsThePaymentUrlFromTheSession() throws Exception {
        final Velnetia velnetia = Velnetia.with(activity);
        final PaymentMethod card = Merchant.method(activity, velnetia, PaymentMethodType.CreditCard);
        Merchant.fill(card.getPayment(), "1999");
        // "d/" needs URL-encoding, so the check below shows Language is encoded and decodes back
        // unchanged.
        card.getPayment().setParamWithKey("Language", "d/");
        final WebView webView = new WebView(activity);

        velnetia.withWebView(webView).withPaymentMethod(card).checkout().test().assertNoErrors();

        final String url = shadowOf(webView).getLastLoadedUrl();
        final Uri uri = Uri.parse(url);
        final Paygate.Session session = Merchant.paygate(activity).session(uri.getQueryParameter("AuthLabel"));
        assertNotNull(session);
        assertEquals("merchant-4711", uri.getQueryParameter("MerchantID"));
        final String data = PaymentCipher.decrypt(session.password, uri.getQueryParameter("Data"));
        // Len is the length of the decrypted text after decrypt has stripped the zero padding.
        assertEquals(String.valueOf(data.length()), uri.getQueryParameter("Len"));
        // Wrapping the text in "&" makes the match exact, so "TransID=T-1001" cannot pass as part
        // of a longer pair.
        assertTrue(data, ("&" + data + "&").contains("&TransID=T-1001&"));
        assertTrue(data, data.contains("OrderDesc=Two+books"));
        // MsgVer travels in the clear in the address, not inside Data.
        assertTrue(data, !data.contains("MsgVer"));
        assertEquals("2.0", uri.getQueryParameter("MsgVer"));
        assertEquals("ct_responsive", uri.getQueryParameter("Template"));
        assertEquals("d/", uri.getQueryParameter("Language"));
        // URLBack=Cancel comes last. Its last path segment "Cancel" is what PaymentWebViewClient
        // reads as the user's cancel.
        assertTrue(url, url.endsWith("&URLBack=Cancel"));
    }

    @Test
    @Config(qualifiers = "de")
    public void checkoutEndsInAnErrorWhenThePaygateRefusesAuthentication() throws Exception {
        final Velnetia velnetia = Velnetia.with(activity);
        final PaymentMethod card = Merchant.method(activity, velnetia, PaymentMethodType.CreditCard);
        Merchant.fill(card.getPayment(), "1999");
        final WebView webView = new WebView(activity);

        // The refusal arrives as Retrofit's HttpException, and the WebView is never given an
        // address.
        velnetia.withWebView(webView).withPaymentMethod(card).checkout().test()
                .assertError(retrofit2.HttpException.class);

        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void errorCodeIsSplitIntoTheAppsTextsOrTheRawParts() {
        // The eight digits split into one severity digit, three category digits and four detail
        // digits. "2" reads as "Error", "100" as "Payment data", and "0011" stays raw. A category
        // with no text, such as "999" in "39990011", is given as its raw digits.
        final VelnetiaError error = VelnetiaError.from(activity, "21000011");

        assertEquals("Error", error.getSeverity());
        assertEquals("Payment data", error.getCategory());
        assertEquals("0011", error.getDetails());
        assertEquals("21000011", error.getCode());
        assertEquals("999", VelnetiaError.from(activity, "39990011").getCategory());
    }
}
