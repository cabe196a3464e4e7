/*
 * Stand-in for PayPal's risk component, which no registry serves: the client that the SDK's
 * RiskComponentHttpClientFactory creates. The SDK calls none of its members.
 */
package com.paypal.android.lib.riskcomponent.network;

import com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClient.IRiskComponentHttpClient;

public class RiskComponentHttpClientImpl implements IRiskComponentHttpClient {
}
