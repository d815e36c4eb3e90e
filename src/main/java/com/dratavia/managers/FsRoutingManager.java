/*
 * Derives the app's server addresses from admin preferences, falling back to built-in production
 * defaults. Origins are the stored domains with spaces removed. Cookie domains also strip the
 * scheme, path and port. setApiDomain also switches PNDTracker's region to match the new domain.
 */
package com.dratavia.managers;

import cloud.itpub.api.Constants;
import cloud.itpub.api.PNDTracker;

import com.dratavia.utils.SharedPrefs;

public class FsRoutingManager implements BaseManager {
    public static final String ENV_PROD = "prod";
    public static final String ENV_STAGE = "stage";
    public static final String ENV_DEV = "local";
    public static final String ENV_CUSTOM = "custom";

    public static final String ADMEDIATOR_DEFAULT_HOST = "https://adv-front.example";

    public String getWebViewBaseUrl() {
        return getOrigin();
    }

    public String getBillingUrl() {
        return getApiOrigin() + "/curvy/billing/";
    }

    public String getOrigin() {
        String result = getWebViewDomain();
        // Removes spaces anywhere in the stored value, not only at the ends.
        return result.replace(" ", "");
    }

    public String getApiOrigin() {
        String result = getApiDomain();
        return result.replace(" ", "");
    }

    public String getCookieWebDomain() {
        String result = getWebViewDomain()
                .replace("https://", "")
                .replace("http://", "")
                .replace(" ", "")
                .replaceFirst("/.*", "");
        if (result.contains(":")) {
            return result.substring(0, result.indexOf(":"));
        }
        return result;
    }

    public String getCookieApiDomain() {
        String result = getApiOrigin()
                .replace("https://", "")
                .replace("http://", "")
                .replace(" ", "")
                .replace("/curvy", "");
        if (result.contains(":")) {
            return result.substring(0, result.indexOf(":"));
        }
        return result;
    }

    public String getEnvironment() {
        // Prod is returned when nothing is stored, and setEnvironment stores any string unchecked.
        return SharedPrefs.getAdminPrefs().getString("router_environment", ENV_PROD);
    }

    public void setEnvironment(String newEnv) {
        SharedPrefs.getAdminPrefs().put("router_environment", newEnv);
    }

    public String getServer() {
        return SharedPrefs.getAdminPrefs().getString("router_server", "");
    }

    public String getApiDomain() {
        return SharedPrefs.getAdminPrefs().getString("api_domain", "https://api.dating.example");
    }

    public void setApiDomain(String apiDomain) {
        SharedPrefs.getAdminPrefs().put("api_domain", apiDomain);

        // This is a plain substring test on the whole value, so "eu" anywhere in host or path
        // selects RR, and anything else selects WW.
        if (apiDomain.contains("eu")) {
            PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.RR);
        } else {
            PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.WW);
        }
    }

    public String getWebViewDomain() {
        return SharedPrefs.getAdminPrefs().getString("webview_domain", "https://dating.example/curvy");
    }
}
