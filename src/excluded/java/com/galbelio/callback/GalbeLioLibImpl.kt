/*
 * Declares the operations of a billing library. It connects and disconnects, sets in-app and
 * subscription ids and the endpoint, fetches purchases and products by type, buys a SkuDetails
 * product and consumes by token. Results of these operations come back through callbacks.
 */
package com.galbelio.callback

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.SkuDetails
import com.galbelio.ContentType

interface GalbeLioLibImpl {

    fun closeConnection()

    /**
     * Only inAppCallback may be null, and buyCallback is always required.
     */
    fun buy(activity: Activity, productDetails: SkuDetails, devMeta: String, buyCallback: GalbeLioBuyCallback, inAppCallback: GalbeLioBuyCallback?)

    fun initConnection(context: Context, callback: GalbeLioInitCallback)

    fun setInappIds(inAppIds: List<String>)

    fun setSubIds(subIds: List<String>)

    fun setEndpointUrl(url: String)

    fun fetchPurchases(type: ContentType, galbeLioFetchPurchasesCallback: GalbeLioFetchPurchasesCallback)

    fun fetchProducts( type: ContentType, galbeLioFetchProductsCallback: GalbeLioFetchProductsCallback)

    fun consume(token: String, devMeta: String, galbeLioConsumeCallback: GalbeLioConsumeCallback)

}
