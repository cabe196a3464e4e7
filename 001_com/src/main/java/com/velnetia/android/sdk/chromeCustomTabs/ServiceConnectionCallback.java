package com.velnetia.android.sdk.chromeCustomTabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * This class describes the basic callbacks for chrome custom tabs service connection.
 */

public interface ServiceConnectionCallback {
    /**
     * Callback for when the service is connected.
     * @param client the client of the connected service.
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Callback for when the service is disconnected.
     */
    void onServiceDisconnected();
}
