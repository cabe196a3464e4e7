package com.velnetia.android.sdk;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class builds the redirect URL used for the payment process.
 */

class PaymentUrlBuilder {

    private AuthModel authModel;
    private String merchantId;
    private Payment payment;

    /**
     * @param authModel authentication data for Android app and Payment
     */
    PaymentUrlBuilder(AuthModel authModel) {
        this.authModel = authModel;
    }

    /**
     * Computes the value of the Data parameter from the password and the query.
     *
     * @param password - key for a method
     * @param data     query with the payment parameters
     * @return the encoded result, or an empty String if it could not be computed
     */
    private String encryptData(String password, String data) {
        // On GeneralSecurityException the Data parameter becomes empty, but buildUrl still returns
        // a URL.
        try {
            return PaymentCipher.encode(PaymentCipher.encrypt(password, data));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the query part for the provided HashMap.
     *
     * @param map map, containing the params that should be added to the query.
     * @return the generated query as String.
     */
    private String buildQuery(HashMap<String, PaymentParam> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, PaymentParam> entry : map.entrySet()) {
            // HashMap order is unspecified, so parameter order in the query is not fixed. Len and
            // Data both come from this same string.
            appendParam(builder, entry.getKey(), entry.getValue().value);
        }
        String query = builder.toString();
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        // drop the trailing '&'
        return query.substring(0, query.length() - 1);
    }

    /**
     * Appends "key=value&amp;" to the builder; parameters without a value are skipped.
     */
    private StringBuilder appendParam(StringBuilder builder, String key, String value) {
        // Empty or null values are left out entirely, so they count neither toward Len nor toward
        // Data.
        if (TextUtils.isEmpty(value)) {
            return builder;
        }
        return builder.append(key).append("=").append(QueryEncoder.encode(value)).append("&");
    }

    /**
     * Sets the merchantId to this instance of UrlBuilder.
     *
     * @param merchantId {@link String}, represents value for the parameter
     *                   merchantId in the URL.
     */
    PaymentUrlBuilder setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    /**
     * Sets the Payment to this instance of UrlBuilder.
     *
     * @param payment {@link Payment} used for the payment process.
     */
    PaymentUrlBuilder setPayment(Payment payment) {
        this.payment = payment;
        return this;
    }

    /**
     * Builds the redirect URL.
     *
     * @param baseUrl - first part of request url for API
     * @return String represents generated url
     */
    String buildUrl(String baseUrl) {
        // The checks run in order, and the first missing input throws before any query is built.
        if (TextUtils.isEmpty(merchantId)) {
            throw new IllegalArgumentException("'merchantId' not set");
        }
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("'baseUrl' not set");
        }
        if (authModel == null) {
            throw new IllegalArgumentException("authModel must not be 'null'");
        }
        if (payment == null) {
            throw new IllegalArgumentException("payment must not be 'null'");
        }
        final String data = buildQuery(payment.requirements);
        // Len is the length of the plain query before encryption. For example, "a=1&b=2" gives
        // "7".
        final String len = String.valueOf(data.length());
        // Additional params go into the URL in clear rather than inside Data.
        String additionalParams = buildQuery(payment.additionalParams);

        // Only %s conversions are used, so the locale does not change the output. URLBack=Cancel
        // is always the last parameter.
        return String.format(Locale.GERMANY,
                "%s?AuthLabel=%s&MerchantID=%s&Data=%s&Len=%s%s&URLBack=Cancel",
                baseUrl,
                authModel.authLabel,
                merchantId,
                encryptData(authModel.password, data),
                len,
                additionalParams.isEmpty() ? "" : "&" + additionalParams);
    }
}
