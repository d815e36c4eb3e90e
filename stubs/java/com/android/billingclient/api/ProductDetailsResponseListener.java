// Stand-in for Google Play Billing Library's ProductDetailsResponseListener (5+ API; no Play Store here).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
