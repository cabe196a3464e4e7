package com.velnetia.android.sdk;

/**
 * The merchant's WeChat Pay settings.
 */
interface WeChatConfig {

    String getAppId();

    String getMchId();

    String getKey();
}
