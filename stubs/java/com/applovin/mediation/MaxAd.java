/*
 * Stand-in for AppLovin MAX's MaxAd (com.applovin.mediation), not the real SDK.
 */
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getAdUnitId();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
