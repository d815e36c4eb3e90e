/*
 * Sends user properties to AnalyticsManager.pndReportProperty. The object form reports one key
 * with the first value found among string, int and boolean. The array form gathers every valid
 * element into one map and makes a single report call.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.AnalyticsManager;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportPndProperties extends FsWebViewMethod {

    @Inject
    AnalyticsManager analyticsManager;

    public ReportPndProperties() {
        super();
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        try {
            // Without a key nothing is reported.
            final String key = params.getString("key");

            // Precedence is string, then int, then boolean; an object with none of these reports
            // nothing.
            if (params.has("string")) {
                final String value = params.getString("string");
                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                analyticsManager.pndReportProperty(properties);
            } else if (params.has("int")) {
                final int value = params.getInt("int");
                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                analyticsManager.pndReportProperty(properties);
            } else if (params.has("boolean")) {
                final boolean value = params.getBoolean("boolean");
                HashMap<String, Object> properties = new HashMap<>();
                properties.put(key, value);
                analyticsManager.pndReportProperty(properties);
            }
        } catch (final Throwable ignored) { }
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {
        // One shared map, so all elements go out in a single call.
        HashMap<String, Object> properties = new HashMap<>();

        for (int i = 0; i < params.length(); i++) {
            // A non-object element comes back null, and getString then throws into the per-element
            // catch. Only that element is lost.
            final JSONObject element = params.optJSONObject(i);
            try {
                // Duplicate keys overwrite each other: elements with age 20 and then age 21 report
                // 21.
                final String key = element.getString("key");

                if (element.has("string")) {
                    final String value = element.getString("string");
                    properties.put(key, value);
                } else if (element.has("int")) {
                    final int value = element.getInt("int");
                    properties.put(key, value);
                } else if (element.has("boolean")) {
                    final boolean value = element.getBoolean("boolean");
                    properties.put(key, value);
                }
            } catch (final Throwable ignored) { }
        }

        // The call is skipped when no element produced a property, for example when the array is
        // empty.
        if (!properties.isEmpty()) analyticsManager.pndReportProperty(properties);
    }
}
