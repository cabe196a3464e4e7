/*
 * Stand-in for PayPal's risk component, which no registry serves: the client type that the SDK's
 * RiskComponentHttpClientFactory hands out. The SDK calls none of its members.
 */
package com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClient;

public interface IRiskComponentHttpClient {
}
