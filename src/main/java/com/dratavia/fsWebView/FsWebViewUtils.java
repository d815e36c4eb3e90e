/*
 * Holds one process-wide user-agent string. getUserAgent returns a fixed default until
 * setUserAgent stores the given agent with the app suffix appended.
 */
package com.dratavia.fsWebView;

public class FsWebViewUtils {

    private static String mUserAgent;

    public static void setUserAgent(String userAgent) {
        mUserAgent = userAgent + " CurvyApp/2.0.1 Vendor/Android Version/2.0.1";
    }

    public static String getUserAgent() {
        return mUserAgent == null ? "Android CurvyApp/2.0.1 Vendor/Android Version/2.0.1" : mUserAgent;
    }
}
