/*
 * Sends app analytics to Firebase, the Facebook app-events logger, Snowplow and the PND tracker.
 * Most methods return early unless App.needSendStatistics is true, and the Snowplow paths also
 * check App.isStatisticsEnabled. The Firebase instance and the Facebook logger are created lazily
 * on first use. User properties pile up in a static map that goes along with every Snowplow event.
 * Errors end up as Snowplow "Error" events via statisticsEvent.
 */
package com.dratavia.managers;

import android.content.Context;
import android.os.Bundle;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.conversion_events.ConversionEventsManager;
import com.dratavia.utils.SharedPrefs;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.snowplowanalytics.snowplow.Snowplow;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONObject;

public class AnalyticsManager  {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static, so properties recorded through any instance are sent with events from all of them.
     */
    static HashMap<String, Object> userProperties = new HashMap<>();

    private AppEventsLogger logger;
    Context mContext;

    /**
     * Seeds the user id at construction: the PND tracker gets the stored id if it has none yet.
     */
    @Inject
    public AnalyticsManager(Context context) {
        mContext = context;

        if (PNDTracker.getInstance().getUserId() == null || PNDTracker.getInstance().getUserId().isEmpty()) {
            PNDTracker.getInstance().setUserId(SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", ""));
        }

        // Default "0" means Snowplow gets a user id only when a stored id exists and is not "0".
        if (!SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "0").equals("0")) {
            if (Snowplow.getDefaultTracker() != null) {
                Snowplow.getDefaultTracker().getSubject().setUserId(SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "0"));
            }
        }
    }

    /**
     * Created on first use and then reused by every Facebook method.
     */
    private AppEventsLogger getLogger() {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(mContext);
        }

        return logger;
    }

    /**
     * Built from the application context, not the injected one, and cached after the first call.
     */
    private FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        }

        return mFirebaseAnalytics;
    }

    public void firebaseReportUserProperty(String key, String value) {
        if (!App.needSendStatistics()) return;

        getFirebaseAnalytics().setUserProperty(key, value);
    }

    public void firebaseEvent(String key, JSONObject value) {
        firebaseEvent(key, value, "native");
    }

    /**
     * Copies JSON values into a Bundle: Integer, Double and String keep their type; other values
     * (Boolean, Long, nested JSON, null) are left out.
     */
    public void firebaseEvent(String key, JSONObject value, String additionalKey) {
        // The bundle is built before the statistics gate, so a disabled gate still costs the copy.
        // Parse errors stop the copy at the first bad key, and the event is still sent with what
        // was copied so far.
        Bundle bundle = new Bundle();

        if (value != null) {
            try {
                Iterator iterator = value.keys();

                while (iterator.hasNext()) {
                    String keyStr = iterator.next().toString();
                    Object valueObj = value.get(keyStr);

                    if (valueObj instanceof Integer) {
                        bundle.putInt(keyStr, (Integer)valueObj);
                    }else if (valueObj instanceof Double) {
                        bundle.putDouble(keyStr, (Double)valueObj);
                    }else if (valueObj instanceof String) {
                        bundle.putString(keyStr, (String)valueObj);
                    }
                }
            }catch (Throwable e) {
            }
        }

        if (!App.needSendStatistics()) return;

        getFirebaseAnalytics().logEvent(key, bundle);
    }

    public void firebaseAdEvent(int paid, String adSourceName, String adSourceId, float revenue, String currency,
                                JSONObject value, String adNetworkName, String adFormat) {
        Bundle bundle = new Bundle();

        try {
            bundle.putString("ad_platform", adNetworkName);
            bundle.putString("ad_source", adSourceName);
            bundle.putString("ad_format", adFormat);
            bundle.putString("ad_unit_name", adSourceId);
            bundle.putDouble("value", revenue);
            bundle.putString("currency", "USD");
        }catch (Throwable e) {
        }

        if (!App.needSendStatistics()) return;
        getFirebaseAnalytics().logEvent("ad_impression", bundle);
    }

    /**
     * Static so it can be called without an instance. It always passes the shared userProperties
     * map, and any exception from Snowplow is swallowed.
     */
    public static void reportSeriousAndRegularEvent(String eventName, String eventData) {
        try {
            SnowPlowProvider.Companion.sendEvent(eventName, eventData, userProperties);
        }catch (Exception e) {
        }
    }

    /**
     * Needs both flags; with either one off, neither Firebase nor Snowplow learns the id.
     */
    public void setUserId(String userId) {
        if (!App.isStatisticsEnabled()) return;
        if (!App.needSendStatistics()) return;

        getFirebaseAnalytics().setUserId(userId);

        if (Snowplow.getDefaultTracker() != null) {
            Snowplow.getDefaultTracker().getSubject().setUserId(userId);
        }
    }

    /**
     * The value is only queued in userProperties, which rides along with later Snowplow events.
     */
    public void statisticsReportUserProperty(String key, Object value) {
        if (!App.isStatisticsEnabled()) return;
        if (!App.needSendStatistics()) return;

        userProperties.put(key, value);
    }

    public void statisticsEvent(String key, Object value) {
        statisticsEvent(key, null, value);
    }

    /**
     * Builds the Snowplow payload string. Example: ("Error", "RestoreTokenError", "boom") gives
     * {"RestoreTokenError":"boom"}. Without a property key, only a String or JSONObject value
     * becomes the payload; other types send null.
     */
    public void statisticsEvent(String key, String propertyKey, Object propertyValue) {
        if (!App.isStatisticsEnabled()) return;

        try {
            String result = null;

            if (propertyValue != null) {
                if (propertyKey != null) {
                    JSONObject data = new JSONObject();
                    data.put(propertyKey, propertyValue);
                    result = data.toString();
                }else {
                    if (propertyValue instanceof String) {
                        result = (String) propertyValue;
                    }

                    if (propertyValue instanceof JSONObject) {
                        result = propertyValue.toString();
                    }
                }
            }

            // The enabled flag is checked before the payload is built, the send flag only after.
            if (!App.needSendStatistics()) return;

            reportSeriousAndRegularEvent(key, result);
        } catch (Throwable e) {
        }
    }

    public void appsflyerReportProperty(HashMap<String, Object> properties) {
        if (!App.needSendStatistics()) return;
    }

    /**
     * The map becomes a JSONObject for the PND tracker; failures are printed, not thrown.
     */
    public void pndReportProperty(HashMap<String, Object> properties) {
        try {
            if (!App.needSendStatistics()) return;
            PNDTracker.getInstance().updateUserProperties(new JSONObject(properties));
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void pndPush(String key, HashMap<String, Object> properties) {
        try {
            if (!App.needSendStatistics()) return;

            PNDTracker.getInstance().logPush(key, properties != null ? new JSONObject(properties) : null);
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportError(String key, Throwable e) {
        reportError(key, null, e);
    }

    /**
     * The key plus postfix becomes the property key, and the message becomes the value. A null
     * throwable, or one without a message, sends "".
     */
    public void reportError(String key, String postfix, Throwable e) {
        // Example: reportError("RestoreTokenError", new Throwable("x")) sends the Snowplow event
        // "Error" with {"RestoreTokenError":"x"}.
        statisticsEvent("Error", key + (postfix != null ? postfix : ""), e != null && e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
    }

    public void reportError(String key) {
        // Resolves to reportError(String, Throwable) with a null throwable, so the message sent is
        // "".
        reportError(key, null);
    }

    public void pndAction(HashMap<String, Object> properties) {
        try {
            if (!App.needSendStatistics()) return;

            // "fs_cont_type" must be present, or toString throws and the action is only printed as
            // an error. "fs_cont_id" may be missing and is then passed as null.
            PNDTracker.getInstance().logAction(properties.get("fs_cont_type").toString(), properties.get("fs_cont_id") != null ? properties.get("fs_cont_id").toString() : null, new JSONObject(properties));
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void pndEvent(String key, HashMap<String, Object> properties) {
        try {
            if (!App.needSendStatistics()) return;

            // The conversion event is logged only if the PND call did not throw first.
            PNDTracker.getInstance().logEvent(key, properties == null ? null : new JSONObject(properties));
            ConversionEventsManager.INSTANCE.logEvent(key);
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other Facebook methods, this one is not gated by needSendStatistics and always
     * logs.
     */
    public void reportFacebookPaidEvent(float revenue, String adType) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", "USD");
        bundle.putString("ad_type", adType);
        getLogger().logEvent("AdImpression", revenue, bundle);
    }

    public void reportFacebookRegistrationType(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);

        if (!App.needSendStatistics()) return;

        getLogger().logEvent("fb_mobile_complete_registration", bundle);
    }

    /**
     * Logs with a numeric value to sum; additionalKey plays no part in what is sent.
     */
    public void reportFacebookBridgeEvent(String key, Double valueToSum, Bundle bundle, String additionalKey) {
        if (!App.needSendStatistics()) return;
        getLogger().logEvent(key, valueToSum, bundle);
    }

    public void reportFacebookEvent(String key, Bundle bundle, String additionalKey) {
        if (!App.needSendStatistics()) return;
        getLogger().logEvent(key, bundle);
    }

    public void reportFacebookEvent(String key, String additionalKey) {
        reportFacebookEvent(key, new Bundle(), additionalKey);
    }
}
