/*
 * Stand-in for PayPal's risk component, which no registry serves: the factory type that the SDK's
 * RiskComponentHttpClientFactory implements.
 */
package com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClient;

public interface IRiskComponentHttpClientFactory {

    IRiskComponentHttpClient createHttpClient();
}
