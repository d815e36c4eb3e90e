/*
 * Stand-in for AppLovin MAX's MaxError (com.applovin.mediation), not the real SDK.
 */
package com.applovin.mediation;

public interface MaxError {
    String getAdLoadFailureInfo();
}
