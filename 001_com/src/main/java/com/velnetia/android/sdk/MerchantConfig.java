/*
 * Reads the merchant's paygate and WeChat Pay settings from string resources once, at
 * construction, and hands them out through getters. The three WeChat getters satisfy WeChatConfig,
 * so code that needs only those settings can take this object as that interface.
 */
package com.velnetia.android.sdk;

import android.content.Context;

/**
 * The merchant settings, read from the string resources that the merchant app overrides.
 */
class MerchantConfig implements WeChatConfig {

    private final String merchantId;
    private final String authKey;
    private final String appId;
    private final String mchId;
    private final String key;

    /**
     * Every value is resolved with this Context's resources, so the resource qualifiers active for
     * it decide which strings are read.
     */
    MerchantConfig(Context context) {
        merchantId = context.getString(R.string.velnetia_merchant_id);
        authKey = context.getString(R.string.velnetia_auth_key);
        appId = context.getString(R.string.velnetia_wechat_app_id);
        mchId = context.getString(R.string.velnetia_wechat_mch_id);
        key = context.getString(R.string.velnetia_wechat_key);
    }

    /**
     * The merchant's authentication address at the paygate.
     */
    String getAuthKey() {
        return authKey;
    }

    String getMerchantId() {
        return merchantId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getMchId() {
        return mchId;
    }

    @Override
    public String getKey() {
        return key;
    }
}
