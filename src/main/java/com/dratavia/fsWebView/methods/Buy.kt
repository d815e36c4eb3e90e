/*
 * Handles a web page's purchase request. It reads the offer, source, optional placement and
 * billing params, builds a Meta from them plus advertising, user and device ids, and starts a
 * subscription purchase through the injected billing manager. The result reaches the page only
 * through the callback, as JSON text with a success flag. The JSONArray overload does nothing and
 * never calls back.
 */
package com.dratavia.fsWebView.methods

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cloud.itpub.api.PNDTracker
import com.dratavia.App
import com.dratavia.fsWebView.FsWebActivity
import com.dratavia.fsWebView.FsWebViewMethod
import com.dratavia.utils.SharedPrefs
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.Meta
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class Buy : FsWebViewMethod() {
    @Inject
    lateinit var mBillingManager: GalbeLioManagerExtended

    init {
        // The billing manager is injected at construction, so it is set before any execute call.
        App.getAppComponent().inject(this)
    }

    override fun execute(activity: FsWebActivity, params: JSONArray, callback: Callback?) { }

    override fun execute(activity: FsWebActivity, params: JSONObject, callback: Callback?) {
        try {
            // A missing key makes these getters throw. That, a failed activity cast below or any
            // other error ends in a toast and a failure callback.
            val billingParams = params.getJSONObject("billing_params")
            val offerId = params.getString("offer")
            val paygate = params.getString("source")
            val publisher = if (params.has("placement")) params.getString("placement") else null
            val advId = App.getAdvId()
            val userId = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "")
            // The billing params travel on as their raw JSON text.
            val webhookData = billingParams.toString()
            val deviceId = PNDTracker.getInstance().deviceId
            val facebookADID = PNDTracker.getInstance().deviceInfo.facebookADID
            val meta = Meta(advId, userId!!, paygate, publisher, webhookData, deviceId, facebookADID, null)
            buySub(offerId, null, meta, (activity as AppCompatActivity), callback)
        } catch (error: Throwable) {
            Log.d("Error", error.localizedMessage)
            Toast.makeText(App.getContext(), "Ошибка", Toast.LENGTH_SHORT).show()
            callback?.call("{ success: false }")
        }
    }

    @SuppressLint("CheckResult")
    private fun buySub(productId: String, setIdOverride: String?, meta: Meta, activity: AppCompatActivity,  callback: Callback?) {

        // Both result handlers run in the context of a fresh MainScope created for this call.
        mBillingManager.buySub(MainScope().coroutineContext, activity, productId, setIdOverride, meta,
            { product, purchases, webHookData ->
                if (callback != null) {
                    // All of this, trial logging included, runs only when a callback was passed.
                    // Without webhook data the page gets a bare success.
                    if (webHookData != null) {
                        try {
                            val json = JSONObject(if (webHookData is String) webHookData else Gson().toJson(webHookData))
                            // Если есть вложенный webhook_data, отдаём его
                            val hook = if (json.has("webhook_data")) json.getJSONObject("webhook_data") else json
                            // The page gets the object with success added. For example,
                            // {"is_trial":true,"is_new_purchase":true} goes out with
                            // "success":true, and a trial attribution is logged afterwards.
                            callback.call(hook.put("success", true).toString())

                            // optBoolean yields false for a missing key, so both flags must be
                            // present and true.
                            if (hook.optBoolean("is_trial") && hook.optBoolean("is_new_purchase")) {
                                PNDTracker.getInstance().logAttributionTrial()
                            }

                        } catch (appError: Throwable) {
                            // If parsing fails, the purchase still went through: the page hears
                            // success without webhook data.
                            appError.printStackTrace()
                            callback.call("{ success : true }")
                        }

                    } else {
                        callback.call("{ success : true }")
                    }
                }
            }, { errorCode: Int, _ ->
                Log.d("Error", "Billing error $errorCode")
                // Code -1 skips the toast, but the page still hears failure.
                if(errorCode != -1) {
                    Toast.makeText(App.getContext(), "Ошибка $errorCode", Toast.LENGTH_SHORT).show()
                }

                callback?.call("{ success: false }")
            })
    }
}
