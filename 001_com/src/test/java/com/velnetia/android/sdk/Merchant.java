package com.velnetia.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.velnetia.paygate.Paygate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The merchant app of the tests, and the parts of the hosts that don't run here: the paygate
 * stand-in at the address of the app's settings, and the browser's request of a payment page.
 */
final class Merchant {

    private static Paygate paygate;

    private Merchant() {
    }

    static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static synchronized Paygate paygate(Context context) throws IOException {
        if (paygate == null) {
            paygate = Paygate.start(Uri.parse(context.getString(R.string.velnetia_auth_key)).getPort());
        }
        return paygate;
    }

    /** The bundled method of this type, its address pointed at the stand-in's page. */
    static PaymentMethod method(FragmentActivity activity, Velnetia velnetia, PaymentMethodType type)
            throws IOException {
        final List<PaymentMethod> methods = velnetia.requestPaymentMethods().blockingGet();
        for (PaymentMethod method : methods) {
            if (method.getPmID() == type) {
                return method.setUrl(paygate(activity).url(Uri.parse(method.getUrl()).getPath()));
            }
        }
        throw new AssertionError(type + " not offered");
    }

    static void fill(Payment payment, String amount) {
        payment.setParamWithKey("TransID", "T-1001");
        payment.setParamWithKey("Amount", amount);
        payment.setParamWithKey("Currency", "EUR");
        payment.setParamWithKey("OrderDesc", "Two books");
    }

    /** Requests the page as a browser would, without following its redirect, and gives the target. */
    static String browse(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
        } finally {
            connection.disconnect();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
