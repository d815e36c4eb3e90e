/*
 * Answers a web page's price request. It reads product ids and a type, asks the billing manager
 * for their details and returns a JSON array of string maps through the callback. Output follows
 * the requested order. Subscriptions carry regular, introductory and trial fields, while one-time
 * products carry only price fields. Errors from parsing or billing are only logged, and the page
 * then gets no callback. The JSONArray overload does nothing.
 */
package com.dratavia.fsWebView.methods

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dratavia.App
import com.dratavia.fsWebView.FsWebActivity
import com.dratavia.fsWebView.FsWebViewMethod
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.InApp
import com.galbelio.pojo.OfferDetails
import com.galbelio.pojo.Subscription
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class GetPrices : FsWebViewMethod() {

    @Inject
    lateinit var mBillingManager: GalbeLioManagerExtended

    init {
        App.getAppComponent().inject(this)
    }

    override fun execute(activity: FsWebActivity, params: JSONArray, callback: Callback?) { }

    override fun execute(activity: FsWebActivity, params: JSONObject, callback: Callback?) {
        try {
            val jsonProducts = params.getJSONArray("products")
            val products = ArrayList<String>()

            for (index in 0 until jsonProducts.length()) {
                products.add(jsonProducts.getString(index))
            }

            val type = params.getString("type")

            // The lookup runs in the activity's lifecycleScope, whose coroutines are cancelled
            // when the activity is destroyed.
            mBillingManager.getPrices(
                ((activity as AppCompatActivity)).lifecycleScope,
                products, type, {
                    priceList ->

                    val rawData = ArrayList<HashMap<String, String>>()
                    // The outer loop over requested ids keeps their order, and break takes the
                    // first matching details. Ids without details are left out, and a repeated id
                    // gives repeated entries. For example, a request for [a, b, c] with details
                    // for c and a yields [a, c].
                    for(productId in products) {
                        for (productDetails in priceList) {
                            if (productDetails!!.id == productId) {
                                val product = HashMap<String, String>()
                                if (productDetails is Subscription) {
                                    val offer = productDetails.defaultOffer
                                    // Only the first pricing phase is read; an empty phase list
                                    // throws here.
                                    val pricingPhase = offer.pricingPhases[0]
                                    product["id"] = productId
                                    product["price"] = pricingPhase.price ?: ""
                                    product["value"] = pricingPhase.value.toString()
                                    product["currency"] = pricingPhase.currency ?: ""
                                    // Introductory fields start as copies of the regular price.
                                    product["introductory_price"] = pricingPhase.price ?: ""
                                    product["introductory_value"] = pricingPhase.value.toString()
                                    product["introductory_period"] = pricingPhase.billingPeriod ?: ""
                                    product["introductory_cycles"] = (pricingPhase.billingCycleCount ?: 0).toString()

                                    // Подставим intro offer если он есть
                                    if (offer != productDetails.preferredOffer) {
                                        // When the preferred offer differs from the default, only
                                        // the introductory fields take its first phase. For
                                        // example, a default of 9.99 and a preferred 0.99 give
                                        // price 9.99 and introductory_price 0.99.
                                        val preferredOffer = productDetails.preferredOffer
                                        val preferredPricingPhase = preferredOffer.pricingPhases[0]
                                        product["introductory_price"] = preferredPricingPhase.price ?: ""
                                        product["introductory_value"] = preferredPricingPhase.value.toString()
                                        product["introductory_period"] = preferredPricingPhase.billingPeriod ?: ""
                                        product["introductory_cycles"] = (preferredPricingPhase.billingCycleCount ?: 0).toString()
                                    }

                                    // Добавим информацию о доступности пробного периода
                                    product["trial_available"] = "false";
                                    // trial_available becomes "true" only when freeTrialPeriod is
                                    // non-empty and trialAvailable is exactly true.
                                    val freeTrialPeriod = productDetails.freeTrialPeriod
                                    if (freeTrialPeriod != null && freeTrialPeriod.length > 0) {
                                        product["trial_available"] = if (productDetails.trialAvailable == true) "true" else "false"
                                    }
                                }
                                // For a Subscription this stays null, so the fields set above are
                                // not overwritten.
                                var offer: OfferDetails? = null;
                                if(productDetails is InApp) {
                                    offer = (productDetails as InApp).offer
                                }
                                if (offer != null) {
                                    val pricingPhase = offer.pricingPhases[0]
                                    product["id"] = productId
                                    product["price"] = pricingPhase.price ?: ""
                                    product["value"] = pricingPhase.value.toString()
                                    product["currency"] = pricingPhase.currency ?: ""
                                }
                                // Every match adds a map, so details that are neither a
                                // Subscription nor an InApp with an offer add an empty object.
                                rawData.add(product)
                                break
                            }
                        }
                    }

                    // All values are strings, so the page receives numeric fields such as value as
                    // text.
                    val json = Gson().toJson(rawData)
                    callback?.call(json)
                }) { code, devReason ->
                Log.d("Error", "code: $code; devReason:$devReason")
            }
        } catch (error: Throwable) {
            Log.d("Error", error.localizedMessage)
        }
    }
}
