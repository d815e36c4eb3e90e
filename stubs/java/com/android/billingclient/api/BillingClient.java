// Stand-in for Google Play Billing Library's BillingClient (5+ API, the members the billing manager
// calls). There is no Play Store here: it answers unpaid. Products and owned purchases are those a
// test put into BillingTestStore (none by default), and a purchase flow ends with USER_CANCELED and
// no purchases unless the test armed BillingTestStore.completeNextPurchase. Every answer is posted
// on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the library binds to the Play billing service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds on the next main-looper turn and never calls onBillingServiceDisconnected,
     * unlike the library, which reports a failed or lost service connection.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
            ProductDetails details = BillingTestStore.findProduct(wanted.getProductId(), wanted.getProductType());
            if (details != null) {
                found.add(details);
            }
        }
        post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = BillingTestStore.ownedPurchases(params.getProductType());
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Returns at once; the outcome reaches the PurchasesUpdatedListener later: OK with the purchase
     * armed by BillingTestStore.completeNextPurchase (which then counts as owned), else USER_CANCELED
     * with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen is shown; the library opens Play's
        // purchase UI from it.
        if (!ready) {
            return disconnected();
        }
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty() || list.get(0).getProductDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product details");
        }
        ProductDetails details = list.get(0).getProductDetails();
        if (ProductType.SUBS.equals(details.getProductType()) && list.get(0).getOfferToken() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "A subscription needs an offer token");
        }
        Purchase purchase = BillingTestStore.takeNextPurchase(details.getProductType());
        if (purchase == null) {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        } else {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            post(() -> responseListener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingTestStore.acknowledge(params.getPurchaseToken());
        post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() { }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing; the library's build() throws IllegalArgumentException unless this was
         * called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
