/*
 * Reports one user property from the web page to the statistics, Firebase and AppsFlyer channels
 * through AnalyticsManager. The value is read from the first key present among string, int and
 * boolean. user_age and user_sex are also cached in the authorized prefs, and a string user_id
 * also sets the analytics user id. The JSONArray form reports each element separately.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.utils.SharedPrefs;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportMetricaUserProperty extends FsWebViewMethod {

    @Inject
    AnalyticsManager mAnalyticsManager;

    public ReportMetricaUserProperty() {
        super();
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        try {
            // The key is required; without it the whole call is skipped.
            final String key = params.getString("key");

            if (key.equals("user_age")) {
                // The age is read from int, so if int is missing this throws and no channel gets
                // the property.
                SharedPrefs.getAuthorizedPrefs().put("key_user_age", params.getInt("int"));
            }

            if (key.equals("user_sex")) {
                // Any value other than female is stored as m, so male or unknown both become m. A
                // missing string throws before anything is reported.
                SharedPrefs.getAuthorizedPrefs().put("key_user_gender", params.getString("string").equals("female") ? "f" : "m");
            }

            // Precedence is string, then int, then boolean; an object with both string and int
            // reports only the string.
            if (params.has("string")) {
                final String value = params.getString( "string");
                mAnalyticsManager.statisticsReportUserProperty(key, value);
                mAnalyticsManager.firebaseReportUserProperty(key, value);

                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                mAnalyticsManager.appsflyerReportProperty(properties);
                if (key.equals("user_id")) {
                    // The user id is set only when user_id comes as a string.
                    mAnalyticsManager.setUserId(value);
                }
            }
            else if (params.has("int")) {
                final int value = params.getInt("int");
                mAnalyticsManager.statisticsReportUserProperty(key, value);
                // Firebase takes text, so an int such as 25 is sent as "25".
                mAnalyticsManager.firebaseReportUserProperty(key, String.valueOf(value));

                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                mAnalyticsManager.appsflyerReportProperty(properties);
            }
            else if (params.has("boolean")) {
                final boolean value = params.getBoolean("boolean");
                mAnalyticsManager.statisticsReportUserProperty(key, value);
                mAnalyticsManager.firebaseReportUserProperty(key, String.valueOf(value));

                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                mAnalyticsManager.appsflyerReportProperty(properties);
            }
        } catch (final Throwable ignored) { }
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {
        for (int i = 0; i < params.length(); i++) {
            // optJSONObject yields null for an element that is not an object. The getString in the
            // nested call then throws inside its try, so that element is skipped and the loop goes
            // on.
            execute(activity, params.optJSONObject(i), callback);
        }
    }
}
