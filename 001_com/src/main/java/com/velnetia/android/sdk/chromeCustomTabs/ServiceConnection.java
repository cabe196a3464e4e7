/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback, which
 * it reaches only through a weak reference.
 */
package com.velnetia.android.sdk.chromeCustomTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * This class provides basic implementation for chrome custom tabs service
 * by passing the connection events to a weakly referenced {@link ServiceConnectionCallback}.
 */

public class ServiceConnection extends CustomTabsServiceConnection {
    private WeakReference<ServiceConnectionCallback> callbackRef;

    public ServiceConnection(ServiceConnectionCallback callback) {
        // Holding only a weak reference means this connection does not keep the callback reachable
        // by itself.
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName,
                                             CustomTabsClient customTabsClient) {
        ServiceConnectionCallback connectionCallback = callbackRef.get();
        // get() returns null once the callback has been garbage-collected, and the event is then
        // dropped without notice.
        if (connectionCallback != null) {
            connectionCallback.onServiceConnected(customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ServiceConnectionCallback connectionCallback = callbackRef.get();
        if (connectionCallback != null) {
            connectionCallback.onServiceDisconnected();
        }
    }

}
