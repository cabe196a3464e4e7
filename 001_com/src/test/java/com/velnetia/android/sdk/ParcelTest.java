/*
 * Checks that models wrapped by Parceler come back equal after a trip through an Android Parcel.
 * The models are a payment method with a changed parameter, a payment response with an error and a
 * PayPal address, an AuthModel's fields, and a payment method response with a requirements map.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnetia.android.sdk.response.DataRequirements;
import com.velnetia.android.sdk.response.PaymentMethodResponse;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T model) {
        // Writing, rewinding to position 0 and reading back copies the model through the Parcel.
        // Without the rewind, the read would start after the written data.
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(model), 0);
        parcel.setDataPosition(0);
        // The model's class loader is passed so that the generated Parcelable class can be found.
        final Parcelable read = parcel.readParcelable(model.getClass().getClassLoader());
        parcel.recycle();
        return (T) Parcels.unwrap(read);
    }

    @Test
    public void wrappersSurviveAParcel() {
        // Index 1 is the DirectDebit method in the bundled order.
        final PaymentMethod method = Velnetia.with(Merchant.activity()).requestPaymentMethods().blockingGet().get(1);
        method.getPayment().setParamWithKey("TransID", "T-1");
        final PaymentMethod readMethod = roundTrip(method);
        assertEquals(method.getPayment().requirements, readMethod.getPayment().requirements);
        assertEquals(method.getPayment().additionalParams, readMethod.getPayment().additionalParams);
        // setPayment puts the original payment back on the read copy, so this check covers the
        // method's other fields. The payment's two maps are compared above.
        assertEquals(method, readMethod.setPayment(method.getPayment()));

        final VelnetiaPaymentResponse response = new VelnetiaPaymentResponse().setTransID("T-1").setPayID("P")
                .setVelnetiaError(VelnetiaError.from(Merchant.activity(), "21000011"));
        response.setPayPalUrl("http://localhost/paypal");
        assertEquals(response, roundTrip(response));

        final AuthModel auth = new AuthModel();
        auth.merchantId = "m";
        auth.requestId = "r";
        auth.token = "t";
        auth.timestamp = "1";
        auth.signature = "s";
        final AuthModel readAuth = roundTrip(auth);
        // Joining the five fields checks them all in one assertion. authLabel and password are
        // left unset.
        assertEquals("m r t 1 s", String.join(" ", readAuth.merchantId, readAuth.requestId, readAuth.token,
                readAuth.timestamp, readAuth.signature));

        final DataRequirements requirement = new DataRequirements();
        requirement.use = DataRequirements.MANDATORY;
        requirement.valueOptions = new String[] {"a", "b"};
        final HashMap<String, DataRequirements> map = new HashMap<>();
        map.put("TransID", requirement);
        final PaymentMethodResponse methodResponse = new PaymentMethodResponse().setId("pm_cc").setUrl("u").setImage("i");
        methodResponse.requirementsMap = map;
        methodResponse.additionalParamsMap = new HashMap<>();
        assertEquals(methodResponse, roundTrip(methodResponse));
    }
}
