/*
 * Logs Facebook App Events selected by the page's type field. Each call creates a logger for the
 * activity, fills a Bundle with standard parameters taken from the JSON, and logs the matching
 * standard event. For cart and checkout events the price is passed as the event's value to sum.
 * Unknown or missing types log nothing, and the callback is never used.
 */
package com.dratavia.fsWebView.methods;

import android.content.Context;
import android.os.Bundle;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackFacebookEvent extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // The cast needs the activity to be an Android Context; a new logger is created on every
        // call.
        AppEventsLogger logger = AppEventsLogger.newLogger((Context) context);

        Bundle parameters = new Bundle();
        String type = params.optString("type");
        // optString returns an empty string when type is absent, so the switch never receives null
        // and simply matches no case.
        switch (type) {
            case "completeRegistration":
                // Registration events carry only this fixed registration-method string.
                parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "regless");
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
                break;
            case "addToCart":
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.optString("contentData"));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.optString("contentId"));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.optString("contentType"));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.optString("currency"));
                // optDouble returns NaN when price is missing or not numeric, and that NaN is
                // passed as the value to sum.
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params.optDouble("price"), parameters);
                break;
            case "initiatedCheckout":
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.optString("contentData"));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.optString("contentId"));
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.optString("contentType"));
                parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, params.optInt("numItems"));
                // The boolean is stored as 1 or 0, so "paymentInfoAvailable": true becomes 1. A
                // missing key gives 0, and a missing numItems also gives 0.
                parameters.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, params.optBoolean("paymentInfoAvailable") ? 1 : 0);
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.optString("currency"));
                logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params.optDouble("totalPrice"), parameters);
                break;
        }
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
