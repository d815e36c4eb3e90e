/*
 * Wraps one Play BillingClient behind callback-style calls. Each public method launches a
 * coroutine through launchCall, connects on demand under a mutex, runs Play queries and the
 * purchase flow as suspend calls, and turns a BillingError into onError. Play's async callbacks
 * are bridged with suspendCancellableCoroutine, and the purchase flow is bridged through the
 * purchaseFlow deferred, which onPurchasesUpdated completes. Buying and restoring share one order:
 * query Play, send to the server, and acknowledge only after the server accepts, so a purchase the
 * server did not accept stays unacknowledged. ProductDetails become Subscription or InApp for
 * callers, and each Purchase becomes a PurchaseInfo.
 */
package com.galbelio

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Meta
import com.galbelio.pojo.OfferDetails
import com.galbelio.pojo.PricingPhase
import com.galbelio.pojo.Product
import com.galbelio.pojo.PurchaseInfo
import com.galbelio.pojo.RequestResponse
import com.galbelio.pojo.Subscription

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Billing over Play's ProductDetails API: prices, buying a subscription, the paid purchases and
 * their restore. The app supplies the server side: metaBuilder gives the Meta of a restore,
 * sendPurchaseRequest sends one purchase with its product and Meta, restoreRequest sends a list of
 * purchases; both answer RequestResponse(success, server data).
 *
 * One BillingClient is kept and connected when a call needs it. Each call runs in the scope or
 * context it is given and calls exactly one of onSuccess and onError there. Error codes:
 * -1 purchase cancelled, 1 the server did not accept, 2 purchase flow failed, 4 product not found,
 * 9 no billing connection, 10 purchase query failed, 11 nothing to restore, 12 purchase pending
 * (the reason is then its token).
 */
class GalbeLioManagerExtended(
    context: Context,
    private val metaBuilder: () -> Meta,
    private val sendPurchaseRequest: suspend (PurchaseInfo, Product, Meta) -> RequestResponse,
    private val restoreRequest: suspend (List<PurchaseInfo>, Meta) -> RequestResponse
) : PurchasesUpdatedListener {

    /**
     * Carries one of the documented error codes as code and the reason as the exception message.
     */
    private class BillingError(val code: Int, reason: String) : Exception(reason)

    /**
     * Built from the application context, so the client holds no Activity; this manager is the
     * listener that receives purchase-flow results.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Serializes connect so that concurrent calls start at most one connection at a time.
     */
    private val connectionLock = Mutex()

    // The purchase flow waiting for onPurchasesUpdated; one at a time.
    private var purchaseFlow: CompletableDeferred<Pair<BillingResult, List<Purchase>>>? = null

    /**
     * Products of one type ("inapp", anything else reads as "subs") found among productIds, as
     * Subscription or InApp; an empty list when none are found.
     */
    fun getPrices(scope: CoroutineScope, productIds: List<String>, type: String,
                  onSuccess: (List<Product>) -> Unit, onError: (Int, String) -> Unit) {
        launchCall(scope, onError) {
            // Case-insensitive match against "inapp": "INAPP" queries in-app products, while
            // "subs" or any other text queries subscriptions.
            val contentType = if (type.equals(BillingClient.ProductType.INAPP, true)) ContentType.INAPP else ContentType.SUBS
            // Details that give no product, such as a subscription without offers, are dropped.
            onSuccess(queryProducts(productIds, contentType).mapNotNull { it.toProduct() })
        }
    }

    /**
     * Buys subscription productId through Play's purchase flow, with its preferredOffer, or with
     * the offer (or base plan) whose id is setIdOverride. The paid purchase goes to the server with
     * meta; once the server accepts it, it is acknowledged and onSuccess gets the product, the
     * purchases of the flow and the server's data.
     */
    fun buySub(coroutineContext: CoroutineContext, activity: Activity, productId: String, setIdOverride: String?,
               meta: Meta, onSuccess: (Product, List<PurchaseInfo>, Any?) -> Unit, onError: (Int, String) -> Unit) {
        launchCall(CoroutineScope(coroutineContext), onError) {
            // Only the first returned details is used; an empty answer is error 4.
            val details = queryProducts(listOf(productId), ContentType.SUBS).firstOrNull()
                ?: throw BillingError(4, "Product $productId not found")
            // toProduct gives null for a subscription without offers, which is also error 4.
            val product = details.toProduct() as? Subscription ?: throw BillingError(4, "Product $productId has no offer")
            // setIdOverride matches an offer's id or, for a base plan's own offer (no offerId),
            // its base plan id; a null override or no match falls back to preferredOffer.
            val override = details.subscriptionOfferDetails.orEmpty()
                .firstOrNull { setIdOverride != null && (it.offerId ?: it.basePlanId) == setIdOverride }
            val purchases = launchPurchaseFlow(activity, details, override?.offerToken ?: product.preferredOffer.offerToken)
            // Prefers the purchase that covers productId; launchPurchaseFlow never returns an
            // empty list, so first() always finds an element.
            val purchase = purchases.firstOrNull { productId in it.products } ?: purchases.first()
            // A pending purchase is not sent to the server; its token is reported as the error
            // reason.
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) throw BillingError(12, purchase.purchaseToken)
            val response = sendPurchaseRequest(purchase.toInfo(), product, meta)
            if (!response.success) throw BillingError(1, "Wrong server response")
            // Acknowledging only after the server accepted means a rejected purchase stays
            // unacknowledged.
            acknowledge(listOf(purchase))
            // Reports every purchase of the flow, although only the matched one was sent and
            // acknowledged.
            onSuccess(product, purchases.map { it.toInfo() }, response.data)
        }
    }

    /**
     * The paid (not pending) purchases of this type; an empty list when there are none.
     */
    fun getPurchases(scope: CoroutineScope, type: ContentType,
                     onSuccess: (List<PurchaseInfo>) -> Unit, onError: (Int, String) -> Unit) {
        launchCall(scope, onError) {
            // Pending purchases are already filtered out by queryPurchases.
            onSuccess(queryPurchases(type).map { it.toInfo() })
        }
    }

    /**
     * Sends the paid purchases of this type to the server with metaBuilder's Meta, whose placement
     * and billing_params are replaced by the given ones. Once the server accepts them they are
     * acknowledged and onSuccess gets the server's data.
     */
    fun restorePurchases(scope: CoroutineScope, type: ContentType, placement: String, billingParams: String,
                         onSuccess: (Any?) -> Unit, onError: (Int, String) -> Unit) {
        launchCall(scope, onError) {
            val purchases = queryPurchases(type)
            // Also raised when only pending purchases exist, since queryPurchases drops them.
            if (purchases.isEmpty()) throw BillingError(11, "No purchases to restore")
            // metaBuilder is called on each restore; copy keeps every other field of its Meta.
            val meta = metaBuilder().copy(placement = placement, billing_params = billingParams)
            val response = restoreRequest(purchases.map { it.toInfo() }, meta)
            if (!response.success) throw BillingError(1, "Wrong server response")
            // Runs only after the server accepted the whole list; purchases already acknowledged
            // are skipped.
            acknowledge(purchases)
            onSuccess(response.data)
        }
    }

    /**
     * Updates outside a purchase flow of this manager (a pending purchase completing later) are
     * left to the next restore.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Does nothing while no flow is waiting. complete on a deferred that is already completed
        // is ignored, so a second update cannot replace the first result.
        purchaseFlow?.complete(billingResult to purchases.orEmpty())
    }

    private fun launchCall(scope: CoroutineScope, onError: (Int, String) -> Unit, block: suspend () -> Unit) {
        // Runs in the caller's scope: cancelling that scope ends the call without calling either
        // callback, and the callbacks run on the scope's dispatcher.
        scope.launch {
            try {
                block()
            } catch (e: BillingError) {
                onError(e.code, e.message ?: "")
            }
        }
    }

    private suspend fun connect() = connectionLock.withLock {
        // isReady is checked under the lock, so a caller that waited on the lock reuses the
        // connection the previous holder made.
        if (!billingClient.isReady) {
            val result = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // The isActive check keeps the continuation from being resumed twice when
                        // setup and disconnect both fire.
                        if (continuation.isActive) continuation.resume(billingResult)
                    }

                    // The client is then no longer ready, so the next call connects again.
                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) {
                            continuation.resume(billingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Disconnected"))
                        }
                    }
                })
            }
            // Any non-OK setup, including a disconnect before setup finished, becomes error 9; the
            // client then stays unready, so the next call tries to connect again.
            if (result.responseCode != BillingResponseCode.OK) throw BillingError(9, result.reason())
        }
    }

    private suspend fun queryProducts(productIds: List<String>, type: ContentType): List<ProductDetails> {
        // An empty id list returns at once, without connecting or building query params.
        if (productIds.isEmpty()) return emptyList()
        connect()
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type.productType()).build()
        }).build()
        val (result, details) = suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>>> { continuation ->
            billingClient.queryProductDetailsAsync(params) { result, list -> continuation.resume(result to list) }
        }
        // A failed product query reports the same code 4 as a missing product.
        if (result.responseCode != BillingResponseCode.OK) throw BillingError(4, result.reason())
        return details
    }

    private suspend fun queryPurchases(type: ContentType): List<Purchase> {
        connect()
        val params = QueryPurchasesParams.newBuilder().setProductType(type.productType()).build()
        val (result, purchases) = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { continuation ->
            billingClient.queryPurchasesAsync(params) { result, list -> continuation.resume(result to list) }
        }
        if (result.responseCode != BillingResponseCode.OK) throw BillingError(10, result.reason())
        // Only PURCHASED remains; pending purchases and those in any other state are dropped, so
        // getPurchases and restore never see them.
        return purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    private suspend fun launchPurchaseFlow(activity: Activity, details: ProductDetails, offerToken: String?): List<Purchase> {
        val flow = CompletableDeferred<Pair<BillingResult, List<Purchase>>>()
        // A flow still unanswered is given up as cancelled.
        purchaseFlow?.complete(billingResult(BillingResponseCode.USER_CANCELED, "Replaced") to emptyList())
        // Registered before the flow is launched, so onPurchasesUpdated can complete it even if
        // Play answers at once.
        purchaseFlow = flow
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()
        )).build()
        val launch = billingClient.launchBillingFlow(activity, params)
        // When Play refuses to start the flow, the deferred completes at once with the launch
        // result, so await does not wait for an update.
        if (launch.responseCode != BillingResponseCode.OK) flow.complete(launch to emptyList())
        val (result, purchases) = flow.await()
        // Cleared only if no newer flow has replaced it in the meantime.
        if (purchaseFlow === flow) purchaseFlow = null
        if (result.responseCode == BillingResponseCode.USER_CANCELED) throw BillingError(-1, "User canceled purchase")
        // Any other failure, or OK with no purchases, becomes error 2 with the "code: message"
        // reason.
        if (result.responseCode != BillingResponseCode.OK || purchases.isEmpty()) throw BillingError(2, result.reason())
        return purchases
    }

    /**
     * A failed acknowledgement is only logged: the server has the purchase already.
     */
    private suspend fun acknowledge(purchases: List<Purchase>) {
        // Purchases already acknowledged are skipped, so restoring the same purchases again sends
        // no second acknowledgement.
        purchases.filter { !it.isAcknowledged }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val result = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.acknowledgePurchase(params) { continuation.resume(it) }
            }
            if (result.responseCode != BillingResponseCode.OK) Log.w("GalbeLio", "Acknowledge failed: ${result.reason()}")
        }
    }

    /**
     * A subscription without any offer gives null. defaultOffer is the base plan's own offer,
     * preferredOffer the offer of that base plan with the cheapest first phase.
     */
    private fun ProductDetails.toProduct(): Product? {
        // An in-app product gets one pricing phase without a period, and a null offer when Play
        // gives no one-time price.
        if (productType == BillingClient.ProductType.INAPP) {
            return InApp(productId, oneTimePurchaseOfferDetails?.let {
                // Micros to currency units, e.g. 4990000 / 1,000,000 = 4.99.
                OfferDetails(null, null, null, listOf(PricingPhase(it.formattedPrice, it.priceAmountMicros / MICROS, it.priceCurrencyCode, null, null)))
            })
        }
        val offers = subscriptionOfferDetails.orEmpty().map { offer ->
            OfferDetails(offer.basePlanId, offer.offerId, offer.offerToken, offer.pricingPhases.pricingPhaseList.map {
                PricingPhase(it.formattedPrice, it.priceAmountMicros / MICROS, it.priceCurrencyCode, it.billingPeriod, it.billingCycleCount)
            })
        }
        // The base plan's own offer (offerId null), else the first offer; with no offers at all
        // the result is null.
        val defaultOffer = offers.firstOrNull { it.offerId == null } ?: offers.firstOrNull() ?: return null
        // Example: a base plan at 4.99 with an intro offer whose first phase is 0.99 and a trial
        // offer whose first phase is 0.0 gives the trial offer. Offers of other base plans are
        // never chosen.
        val preferredOffer = offers
            .filter { it.offerId != null && it.basePlanId == defaultOffer.basePlanId && it.pricingPhases.isNotEmpty() }
            .minByOrNull { it.pricingPhases[0].value } ?: defaultOffer
        // The first free phase anywhere in preferredOffer gives the trial period, e.g. "P7D";
        // trialAvailable only records whether one was found.
        val freeTrialPeriod = preferredOffer.pricingPhases.firstOrNull { it.value == 0.0 }?.billingPeriod
        return Subscription(productId, defaultOffer, preferredOffer, freeTrialPeriod, freeTrialPeriod != null)
    }

    private fun Purchase.toInfo() = PurchaseInfo(originalJson, signature, products, purchaseToken)

    private fun ContentType.productType() = when (this) {
        ContentType.INAPP -> BillingClient.ProductType.INAPP
        ContentType.SUBS -> BillingClient.ProductType.SUBS
    }

    /**
     * Builds results for a disconnect or a replaced flow so they pass through the same
     * response-code checks as Play's own results.
     */
    private fun billingResult(code: Int, message: String) =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    /**
     * Error reason text: the response code, a colon, then Play's debug message.
     */
    private fun BillingResult.reason() = "$responseCode: $debugMessage"

    companion object {
        /**
         * Play gives prices in micros, millionths of the currency unit; the constant is a Double,
         * so the division is not truncated.
         */
        private const val MICROS = 1_000_000.0
    }
}
