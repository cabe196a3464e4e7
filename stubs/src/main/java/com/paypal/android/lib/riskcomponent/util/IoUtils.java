/*
 * Stand-in for PayPal's risk component, which no registry serves: the one helper that the SDK's
 * UrlConnectionBeaconHttpClient uses.
 */
package com.paypal.android.lib.riskcomponent.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream if there is one, ignoring a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is being dropped
        }
    }
}
