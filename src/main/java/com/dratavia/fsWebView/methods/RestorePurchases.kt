/*
 * Restores the user's subscription purchases on a web page's request. The JSONObject form of
 * execute passes the params to restore. restore reads "billing_params" and "source", builds a Meta
 * record from them and from stored user and tracker values, and then calls the billing manager's
 * restorePurchases with SUBS. The manager's success path answers "{ success : true }". Its error
 * path, and any throw before it, answer "{ success: false }". The manager is injected in init
 * before any execute call.
 */
package com.dratavia.fsWebView.methods

import android.app.Activity
import android.util.Log

import cloud.itpub.api.PNDTracker

import com.dratavia.App
import com.dratavia.fsWebView.FsWebActivity
import com.dratavia.fsWebView.FsWebViewMethod
import com.dratavia.utils.SharedPrefs
import com.galbelio.ContentType
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.Meta

import javax.inject.Inject

import kotlinx.coroutines.MainScope

import org.json.JSONArray
import org.json.JSONObject

class RestorePurchases : FsWebViewMethod() {

    @Inject
    lateinit var mBillingManager: GalbeLioManagerExtended

    /**
     * Runs at construction, so mBillingManager is set before restore reads it.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun execute(activity: FsWebActivity, params: JSONObject, callback: Callback?) {
        restore(activity as Activity, params, callback)
    }

    override fun execute(activity: FsWebActivity, params: JSONArray, callback: Callback?) {

    }

    private fun restore(context: Activity, params: JSONObject, callback: Callback?) {
        try {
            // getJSONObject and getString throw JSONException when "billing_params" or "source" is
            // missing. The catch below answers success false.
            val billingParams = params.getJSONObject("billing_params")
            val placement = params.getString("source")

            // Building Meta reads the advertising id, the authorized prefs' "rl_user_id" and
            // tracker device values; an exception from any of them lands in the catch and answers
            // success false.
            Meta(
                ad_id = App.getAdvId(),
                rl_id = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "")!!,
                placement = placement,
                payload = "",
                billing_params = billingParams.toString(),
                rl_device_id = PNDTracker.getInstance().deviceId,
                adid = PNDTracker.getInstance().deviceInfo.facebookADID,
                is_premium = false
            )

            // A fresh main-thread scope for each restore, handed to the billing manager.
            val scope = MainScope()
            // The page's "source" becomes the placement, and billing_params is passed back as its
            // JSON string form.
            mBillingManager.restorePurchases(scope,
                ContentType.SUBS,
                placement,
                billingParams.toString(),
                { data ->
                    if (callback != null) {
                        // Success is reported whatever data holds. Failures reach the debug log
                        // and the page hears success false.
                        callback.call("{ success : true }")
                    }
                }

                ,
                { code, devReason ->
                    Log.d("Error", "code: $code; devReason:$devReason")
                    callback?.call("{ success: false }")
                })
        } catch (e: Throwable) {
            e.printStackTrace()
            // Reached for JSON lookup failures, Meta construction failures, or a throw while
            // starting the restore call.
            callback?.call("{ success: false }")
        }
    }
}
