// Stand-in for Google Play Billing Library's BillingClientStateListener (no Play Store here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
