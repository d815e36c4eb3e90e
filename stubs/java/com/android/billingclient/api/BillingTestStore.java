// Test hook of the billing stand-in (no such class in Google Play Billing Library). The stand-in
// store is empty: no products, no purchases, and every purchase flow ends unpaid (USER_CANCELED, no
// purchases). Only a test's own calls put anything in it:
//   setProducts(ProductDetails...)        products queryProductDetailsAsync finds (by id and type)
//   setPurchases(type, Purchase...)       purchases queryPurchasesAsync returns for ProductType.SUBS / INAPP
//   completeNextPurchase(Purchase)        the next launchBillingFlow ends OK with this purchase, which
//                                         then counts as owned for the launched product's type
//   getAcknowledgedTokens()               the tokens acknowledgePurchase was called with (an owned
//                                         purchase with such a token then reads as acknowledged)
//   reset()                               empty again (state is static: call it in each test's setup)
// Answers are posted on the main looper, so a Robolectric test idles it to receive them.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingTestStore {
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final Map<String, List<Purchase>> purchases = new HashMap<>();
    private static final List<String> acknowledged = new ArrayList<>();
    private static Purchase nextPurchase;

    private BillingTestStore() { }

    public static synchronized void setProducts(ProductDetails... details) {
        products.clear();
        products.addAll(Arrays.asList(details));
    }

    public static synchronized void setPurchases(String productType, Purchase... owned) {
        purchases.put(productType, new ArrayList<>(Arrays.asList(owned)));
    }

    public static synchronized void completeNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    public static synchronized List<String> getAcknowledgedTokens() {
        return new ArrayList<>(acknowledged);
    }

    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        acknowledged.clear();
        nextPurchase = null;
    }

    static synchronized ProductDetails findProduct(String productId, String productType) {
        for (ProductDetails details : products) {
            if (details.getProductId().equals(productId) && details.getProductType().equals(productType)) {
                return details;
            }
        }
        return null;
    }

    static synchronized List<Purchase> ownedPurchases(String productType) {
        List<Purchase> owned = purchases.get(productType);
        return owned == null ? new ArrayList<>() : new ArrayList<>(owned);
    }

    static synchronized Purchase takeNextPurchase(String productType) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            purchases.computeIfAbsent(productType, type -> new ArrayList<>()).add(purchase);
        }
        return purchase;
    }

    /** Owned purchases with this token read as acknowledged from now on, as Play's would. */
    static synchronized void acknowledge(String purchaseToken) {
        acknowledged.add(purchaseToken);
        for (List<Purchase> owned : purchases.values()) {
            for (int i = 0; i < owned.size(); i++) {
                Purchase p = owned.get(i);
                if (p.getPurchaseToken().equals(purchaseToken)) {
                    try {
                        String json = new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString();
                        owned.set(i, new Purchase(json, p.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
