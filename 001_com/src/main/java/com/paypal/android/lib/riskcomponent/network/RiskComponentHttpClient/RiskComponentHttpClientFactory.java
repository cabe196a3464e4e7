/*
 * Supplies IRiskComponentHttpClient instances, building a new RiskComponentHttpClientImpl on each
 * createHttpClient call, so no client is shared.
 */
package com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClient;

import com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClientImpl;

public class RiskComponentHttpClientFactory implements IRiskComponentHttpClientFactory {

    @Override
    public IRiskComponentHttpClient createHttpClient() {
        return new RiskComponentHttpClientImpl();
    }
}
