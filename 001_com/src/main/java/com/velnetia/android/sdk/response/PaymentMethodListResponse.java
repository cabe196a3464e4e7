/*
 * Top-level Gson target for a payment method list, holding the methods themselves and a dictionary
 * of string-keyed value arrays. Two responses are equal when each pair of fields is equal or both
 * are null.
 */
package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PaymentMethodListResponse {

    @SerializedName("paymentMethods")
    public List<PaymentMethodResponse> paymentMethodResponses;

    @SerializedName("dictionary")
    public List<HashMap<String, Object[]>> paymentDictionary;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PaymentMethodListResponse.class != o.getClass()) return false;

        PaymentMethodListResponse that = (PaymentMethodListResponse) o;

        // List equality checks size and order, calling PaymentMethodResponse.equals on each pair,
        // so the same methods in another order are unequal.
        if (paymentMethodResponses != null ? !paymentMethodResponses.equals(that.paymentMethodResponses) : that.paymentMethodResponses != null)
            return false;
        return paymentDictionary != null ? paymentDictionary.equals(that.paymentDictionary) : that.paymentDictionary == null;

    }

    @Override
    public int hashCode() {
        // Mixes both list hashes with 31 so the result agrees with equals; a null list counts as
        // 0.
        int result = paymentMethodResponses != null ? paymentMethodResponses.hashCode() : 0;
        result = 31 * result + (paymentDictionary != null ? paymentDictionary.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethodListResponse{" +
                "paymentMethodResponses=" + paymentMethodResponses +
                ", paymentDictionary=" + paymentDictionary +
                '}';
    }
}
