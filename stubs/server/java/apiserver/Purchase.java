// Replacement of the app's API server for tests and runs: a purchase the billing endpoint accepted.
package apiserver;

public final class Purchase {
    /** The answer's id: the purchase's orderId, or one the server made when it has none. */
    public final String id;
    public final String productId;
    /** The product's type from the data file: "subs" or "inapp". */
    public final String type;
    public final String purchaseToken;
    /** The meta's placement (the page's source) at the purchase. */
    public final String placement;
    /** The meta's rl_device_id at the purchase. */
    public final String deviceId;
    public final boolean trial;
    /** The meta's rl_id; a restore moves the purchase to the restoring user. */
    private volatile String userId;

    Purchase(String id, String productId, String type, String purchaseToken, String placement,
             String deviceId, boolean trial, String userId) {
        this.id = id;
        this.productId = productId;
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.placement = placement;
        this.deviceId = deviceId;
        this.trial = trial;
        this.userId = userId;
    }

    public String userId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Purchase{" + id + ", " + productId + ", " + type + ", user=" + userId + "}";
    }
}
