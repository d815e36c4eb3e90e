/*
 * Tells the web page whether the user holds at least one subscription purchase that carries a
 * token. The JSONObject form of execute hands the activity and callback to restore. restore asks
 * the injected billing manager for SUBS purchases and answers through the callback with the string
 * "{ available : true }" or "{ available : false }". The manager is injected in init, so it is
 * ready before any execute call.
 */
package com.dratavia.fsWebView.methods

import android.app.Activity
import android.util.Log

import com.dratavia.App
import com.dratavia.fsWebView.FsWebActivity
import com.dratavia.fsWebView.FsWebViewMethod
import com.galbelio.ContentType
import com.galbelio.GalbeLioManagerExtended

import javax.inject.Inject

import kotlinx.coroutines.MainScope

import org.json.JSONArray
import org.json.JSONObject

class RestoreAvailable : FsWebViewMethod() {

    @Inject
    lateinit var mBillingManager: GalbeLioManagerExtended

    /**
     * Injection runs in the constructor; reading mBillingManager before it would throw
     * UninitializedPropertyAccessException.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun execute(activity: FsWebActivity, params: JSONObject, callback: Callback?) {
        restore(activity as Activity, callback)
    }

    override fun execute(activity: FsWebActivity, params: JSONArray, callback: Callback?) {

    }

    private fun restore(context: Activity, callback: Callback?) {
        try {
            // Each call creates its own main-thread scope and hands it to the billing manager for
            // this query.
            val scope = MainScope()
            // An empty list or an error is reported as not available.
            mBillingManager.getPurchases(scope, ContentType.SUBS, { purchaseList ->
                if (purchaseList.isNotEmpty()) {
                    // Tokens are gathered only to be counted. A purchase whose token is null does
                    // not count, so a list holding only tokenless purchases still answers false;
                    // for example, two purchases with one token answer true.
                    val purchaseTokens = arrayListOf<String>()
                    purchaseList.forEach { purchase ->
                        purchase.token?.let {
                            purchaseTokens.add(it)
                        }
                    }
                    // With a null callback the result is dropped.
                    if (callback != null) {
                        if (purchaseTokens.size > 0) {
                            callback.call("{ available : true }")
                        } else {
                            callback.call("{ available : false }")
                        }
                    }
                } else {
                    callback?.call("{ available : false }")
                }

            }, { code, devReason ->
                Log.d("Error", "code: $code; devReason:$devReason")
                callback?.call("{ available : false }")
            })
        } catch (e: Throwable) {
            // Errors thrown while starting the query are printed, and the page hears not available.
            e.printStackTrace()
            callback?.call("{ available : false }")
        }
    }
}
