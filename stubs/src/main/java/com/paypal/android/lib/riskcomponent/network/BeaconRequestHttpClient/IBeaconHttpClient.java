/*
 * Stand-in for PayPal's risk component, which no registry serves: only the members that the SDK's
 * UrlConnectionBeaconHttpClient uses.
 */
package com.paypal.android.lib.riskcomponent.network.BeaconRequestHttpClient;

import android.net.Uri;

import java.util.Map;

/**
 * Sends one beacon request and keeps the answer's body.
 */
public interface IBeaconHttpClient {

    void setHeader(Map<String, String> headers);

    void setHttpMethod(String method);

    void setUri(Uri uri);

    /**
     * @return the HTTP status of the answer
     */
    int execute();

    byte[] getResponseContent();
}
