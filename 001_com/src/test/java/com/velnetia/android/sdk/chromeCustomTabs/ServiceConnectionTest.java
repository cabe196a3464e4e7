/*
 * Checks that ServiceConnection passes the binding and then the unbinding of a Custom Tabs service
 * on to its ServiceConnectionCallback, in that order. Robolectric's application is told to answer
 * a bind for a made-up browser component with a plain Binder. bindCustomTabsService then binds
 * through the connection, and the main looper is idled after each step because the shadow delivers
 * the service callbacks through it.
 */
package com.velnetia.android.sdk.chromeCustomTabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {

    @Test
    public void connectionAndDisconnectionReachTheCallback() {
        final List<String> events = new ArrayList<>();
        final ServiceConnectionCallback callback = new ServiceConnectionCallback() {
            @Override
            public void onServiceConnected(CustomTabsClient client) {
                events.add(client != null ? "connected" : "no client");
            }

            @Override
            public void onServiceDisconnected() {
                events.add("disconnected");
            }
        };
        final ServiceConnection connection = new ServiceConnection(callback);
        final ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.TabService");

        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(browser, new Binder());
        // Without this, Robolectric does not call onServiceDisconnected on unbindService, and the
        // callback would see only the connection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);

        CustomTabsClient.bindCustomTabsService(app, browser.getPackageName(), connection);
        shadowOf(Looper.getMainLooper()).idle();
        app.unbindService(connection);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("connected", "disconnected"), events);
    }
}
