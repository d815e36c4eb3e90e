/*
 * Wraps the Google Play Billing client so it can connect, list products, read owned purchases,
 * launch a purchase and consume tokens, and posts purchase data to a server through
 * NetworkManager. The expected order is: setEndpointUrl, the id setters, initConnection,
 * fetchProducts, then buy. buy stores the chosen sku, metadata and callbacks in fields. The
 * billing client then calls onPurchasesUpdated, which keeps the first purchase and hands it to
 * sendPurchaseData. That method posts it and then either consumes it and reports to the in-app
 * callback, or reports to the subscription callback. Outcomes reach the caller as callbacks
 * carrying numeric error codes.
 */
package com.galbelio

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.galbelio.callback.GalbeLioBuyCallback
import com.galbelio.callback.GalbeLioConsumeCallback
import com.galbelio.callback.GalbeLioFetchProductsCallback
import com.galbelio.callback.GalbeLioFetchPurchasesCallback
import com.galbelio.callback.GalbeLioInitCallback
import com.galbelio.callback.GalbeLioLibImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Registered as the billing client's listener in startBillingClient, so every purchase result
 * started by buy comes back through onPurchasesUpdated on this object.
 */
class GalbeLioLib: PurchasesUpdatedListener, GalbeLioLibImpl {



    /**
     * Product id lists read by fetchProducts; each setter replaces the whole list rather than
     * appending.
     */
    private var mSubIdsList = arrayListOf<String>()
    private var mInAppIdsList = arrayListOf<String>()
    private var mUrlEndpoint = ""
    private var mBillingClient : BillingClient? = null
    /**
     * These fields carry state from buy to the asynchronous onPurchasesUpdated and
     * sendPurchaseData; a second buy before the first finishes overwrites them.
     */
    private var mBuySubCallback : GalbeLioBuyCallback? = null
    private var mBuyInAppCallback : GalbeLioBuyCallback? = null
    private var selectedSku : SkuDetails? = null
    private var lastPurchase : Purchase? = null
    private var lastDevMeta: String? = null
    /**
     * Set only by setEndpointUrl; any send or restore before that throws
     * UninitializedPropertyAccessException, which only sendAndConsume and sendNonConsumed catch.
     */
    private lateinit var networkClient : NetworkManager


    override fun setEndpointUrl(url: String) {
        mUrlEndpoint = url
        networkClient = NetworkManager.create(mUrlEndpoint)
    }

    override fun setInappIds(inAppIds: List<String>) {
        mInAppIdsList.clear()
        mInAppIdsList.addAll(inAppIds)
    }

    override fun setSubIds(subIds: List<String>) {
        mSubIdsList.clear()
        mSubIdsList.addAll(subIds)
    }

    fun isInitialized(): Boolean {
        // Requires initConnection to have created the client; with no client the null from the
        // safe call reaches !! and throws NullPointerException.
        return mBillingClient?.isReady!!
    }


    override fun initConnection(context: Context, callback: GalbeLioInitCallback) {
        startBillingClient(context, callback)
    }

    override fun closeConnection() {
        mBillingClient?.endConnection()
    }

    override fun buy(activity: Activity, productDetails: SkuDetails, devMeta: String?, buyCallback: GalbeLioBuyCallback?, inAppCallback: GalbeLioBuyCallback?) {

        lastDevMeta = devMeta
        selectedSku = productDetails
        mBuySubCallback = buyCallback
        mBuyInAppCallback = inAppCallback
        // The launch result is not checked here; the outcome of the flow arrives later in
        // onPurchasesUpdated.
        val skuParams = BillingFlowParams.newBuilder().setSkuDetails(productDetails).build()
        mBillingClient?.launchBillingFlow(activity, skuParams)

    }

    override fun consume(token: String, devMeta: String?, galbeLioConsumeCallback: GalbeLioConsumeCallback) {

        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        // The consume result is reported asynchronously; any non-OK response becomes error code 3
        // with the code and debug message.
        mBillingClient?.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation
                galbeLioConsumeCallback.onConsumeSuccess()
            } else {
                galbeLioConsumeCallback.onConsumeError(3,billingResult.responseCode.toString() + ": " + billingResult.debugMessage)
            }
        }

    }

    override fun fetchProducts(
        type: ContentType,
        galbeLioFetchProductsCallback: GalbeLioFetchProductsCallback
    ) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
        when(type){
            // The query uses whichever id list matches the type, so the ids must be set before
            // fetching.
            ContentType.INAPP -> skuDetailsParams.setSkusList(mInAppIdsList).setType(BillingClient.SkuType.INAPP)
            ContentType.SUBS -> skuDetailsParams.setSkusList(mSubIdsList).setType(BillingClient.SkuType.SUBS)
        }

        mBillingClient?.querySkuDetailsAsync(
            skuDetailsParams.build()
        ) { billingResult, skuDetailsList ->
            // Process the result
            if (skuDetailsList != null && skuDetailsList.size > 0) {
                galbeLioFetchProductsCallback.onFetchProductsSuccess(skuDetailsList)
            } else {
                galbeLioFetchProductsCallback.onFetchProductsError(4, billingResult.responseCode.toString() + ": " + billingResult.debugMessage)
            }
        }
    }

    override fun fetchPurchases(type: ContentType, galbeLioFetchPurchasesCallback: GalbeLioFetchPurchasesCallback) {

        var activeSubscriptions: Purchase.PurchasesResult? = null
        activeSubscriptions = when(type){
            // queryPurchases answers synchronously from the client's cache, so the callback fires
            // before this method returns.
            ContentType.INAPP -> mBillingClient?.queryPurchases(BillingClient.SkuType.INAPP)
            ContentType.SUBS -> mBillingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        }

        // A missing client or a non-OK code gives error 10; an OK result with a null purchase list
        // calls neither callback.
        if(activeSubscriptions!=null && activeSubscriptions.responseCode == BillingClient.BillingResponseCode.OK){
            activeSubscriptions.purchasesList?.let {
                galbeLioFetchPurchasesCallback.onFetchPurchasesSuccess(it)
            }
        }else {
            galbeLioFetchPurchasesCallback.onFetchPurchasesError(10, "Fetch purchases error")
        }
    }

    private fun startBillingClient(
        context: Context,
        callback: GalbeLioInitCallback
    ) {
        // Ends any earlier connection so that repeated initConnection calls do not leave an old
        // client and its listener attached.
        if(mBillingClient!=null) mBillingClient!!.endConnection()
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // The connection is asynchronous. A setup failure gives code 9 with the response code, and
        // a later disconnect gives code 8, so initError can follow an earlier initSuccessful.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback.initSuccessful()
                }
                else callback.initError(9,billingResult.responseCode.toString())
            }

            override fun onBillingServiceDisconnected() {
                callback.initError(8,"onBillingServiceDisconnected")
            }
        })



    }

    fun getPurchaseHistory(type: String, listener: PurchaseHistoryResponseListener){
        // The type string is passed through unchanged, for example BillingClient.SkuType.SUBS.
        mBillingClient?.queryPurchaseHistoryAsync(type, listener)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the first purchase in the list is sent. Any non-OK code or empty list, not only a
        // user cancel, is reported to both callbacks as -1.
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases!=null && (purchases?.size?:0) > 0 ){
            if ((purchases?.size?:0) > 0) {
                val purchase = purchases!![0]
                lastPurchase = purchase
                sendPurchaseData()
            }
        }else{
            //scenario canceled
            mBuySubCallback?.onPurchaseError(-1,"User canceled purchase")
            mBuyInAppCallback?.onPurchaseError(-1,"User canceled purchase")
        }
    }

    /**
     * Posts an already known purchase and consumes its token once the server accepts it. Consume
     * results and network errors are discarded, and any throw during setup is swallowed.
     */
    fun sendAndConsume(purchaseToken: String, purchaseJson: String, purchaseSignature: String, skuJson: String, meta: String) {
        try {
            networkClient.sendPurchaseData(purchaseJson, purchaseSignature, meta, skuJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        consume(purchaseToken, null, object : GalbeLioConsumeCallback {
                            override fun onConsumeError(code: Int, devReason: String) {
                            }

                            override fun onConsumeSuccess() {
                            }
                        })

                    },
                    {

                    }
                )
        }catch (ignored: Throwable){}
    }

    /**
     * Posts the purchase without consuming it; both the server result and any error are ignored.
     */
    fun sendNonConsumed(purchase: Purchase, sku: SkuDetails, meta: String) {
        try {
            networkClient.sendPurchaseData(purchase.originalJson, purchase.signature, meta, sku.originalJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                    }
                )
        }catch (ignored: Throwable){}
    }

    private fun sendPurchaseData(){

        // Both values are set only by buy and onPurchasesUpdated; if either is missing, both
        // callbacks get code 11.
        if(lastPurchase!=null && selectedSku!=null){
            networkClient.sendPurchaseData(lastPurchase!!.originalJson, lastPurchase!!.signature, lastDevMeta, selectedSku!!.originalJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value ->
                        if(value!=null){
                            // Whether buy received an in-app callback decides the path: in-app
                            // purchases are consumed, and otherwise the subscription callback gets
                            // the server response directly.
                            if(mBuyInAppCallback!=null){

                                // pending purchases are reported with their token instead of being consumed
                                if(lastPurchase?.purchaseState == Purchase.PurchaseState.PENDING) {
                                    // Code 12 carries the purchase token as its message, and the
                                    // purchase stays unconsumed.
                                    mBuyInAppCallback?.onPurchaseError(12, lastPurchase?.purchaseToken!!)
                                }else{
                                    // Success is reported only after the consume succeeds; a
                                    // consume failure reports nothing to the caller.
                                    consume(lastPurchase!!.purchaseToken, null, object : GalbeLioConsumeCallback {
                                        override fun onConsumeError(code: Int, devReason: String) {
                                        }

                                        override fun onConsumeSuccess() {
                                            mBuyInAppCallback?.onPurchaseSuccessful(value.toString())
                                        }
                                    })
                                }

                            }
                            else mBuySubCallback?.onPurchaseSuccessful(value.toString())
                        }else{
                            // A null server value is sent to both callbacks as code 1.
                            mBuySubCallback?.onPurchaseError(1,"Wrong server response")
                            mBuyInAppCallback?.onPurchaseError(1,"Wrong server response")
                        }

                    },
                    { error ->
                        try {
                            // Code 0 carries the HTTP error body. A non-HTTP error fails the cast,
                            // and a missing body fails the !!; both throws are caught, so no
                            // callback fires, and a throw on this line also skips the in-app
                            // callback.
                            mBuySubCallback?.onPurchaseError(0,(error as HttpException).response()?.errorBody()?.string()!!)
                            mBuyInAppCallback?.onPurchaseError(0,(error as HttpException).response()?.errorBody()?.string()!!)
                        }catch (ignored: Throwable){}
                    }
                )
        }else{
            mBuySubCallback?.onPurchaseError(11,"Purchase not sent (purchase or sku is empty)")
            mBuyInAppCallback?.onPurchaseError(11,"Purchase not sent (purchase or sku is empty)")
        }

    }

    /**
     * Sends the given purchase strings with the metadata, and reports the server response as text
     * or an HTTP error body as code 0.
     */
    fun restorePurchases(purchases: ArrayList<String>, devMeta: String, buyCallback: GalbeLioBuyCallback) {
        networkClient.restorePurchases(devMeta, purchases)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value ->
                    buyCallback.onPurchaseSuccessful(value.toString())
                },
                { error ->
                    try {
                        // As in sendPurchaseData, errors that are not HTTP errors, or that have no
                        // body, are caught and produce no callback.
                        buyCallback.onPurchaseError(0,(error as HttpException).response()?.errorBody()?.string()!!)
                    }catch (ignored: Throwable){
                    }
                }
            )
    }

}
