package com.velnetia.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class describes the available methods used in the payment process.
 * This class is for internal use.
 */

enum PaymentMethodType {
    PayPal("pm_paypal"),
    CreditCard("pm_cc"),
    DirectDebit("pm_debit"),
    AliPay("pm_alipay"),
    WeChat("pm_wechat");

    /**
     * Built once at class load. Keys must be unique, or a later constant would silently replace an
     * earlier one in the map.
     */
    private static final Map<String, PaymentMethodType> lookup;
    static {
        Map<String, PaymentMethodType> map = new ConcurrentHashMap<>();
        for (PaymentMethodType type : PaymentMethodType.values()) {
            map.put(type.getKey(), type);
        }
        lookup = Collections.unmodifiableMap(map);
    }

    private PaymentMethodType(final String key) {
        this.key = key;
    }

    private String key;

    /**
     * Returns PaymentMethodType by by given string - key. If nothing found
     * will return null.
     * @param key given key for method
     * @return {@link PaymentMethodType} object
     */

    static PaymentMethodType fromKey(final String key) {
        // Unknown keys give null, but a null key throws NullPointerException because
        // ConcurrentHashMap rejects null keys.
        return lookup.get(key);
    }

    String getKey() {
        return key;
    }
}
