/*
 * Wraps the WebView CookieManager singleton. Construction injects the routing manager, turns on
 * cookie acceptance and removes session cookies. Other methods write, read or clear cookies, using
 * the routing origin as the URL for the auth and read helpers.
 */
package com.dratavia.managers;

import android.webkit.CookieManager;

import com.dratavia.App;

import javax.inject.Inject;

public class CookieManagerWrapper  {
    @Inject
    FsRoutingManager mRoutingManager;

    private CookieManager cookieManager;

    /**
     * Injection must come first, because clearAuthCookies and getCookies use mRoutingManager.
     */
    public CookieManagerWrapper() {
        App.getAppComponent().inject(this);

        cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        clearSessionCookies();
    }

    /**
     * Overwrites uid, hw and hwf with empty values on the origin, then flushes so the change is
     * written to storage.
     */
    public void clearAuthCookies() {
        cookieManager.setCookie(mRoutingManager.getOrigin(), "uid=; path=/; domain=" + mRoutingManager.getOrigin());
        cookieManager.setCookie(mRoutingManager.getOrigin(), "hw=; path=/; domain=" + mRoutingManager.getOrigin());
        cookieManager.setCookie(mRoutingManager.getOrigin(), "hwf=; path=/; domain=" + mRoutingManager.getOrigin());

        cookieManager.flush();
    }

    public void flush() {
        cookieManager.flush();
    }

    /**
     * Sets the cookie but does not flush it; call flush to persist it.
     */
    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    public String getCookies() {
        return cookieManager.getCookie(mRoutingManager.getOrigin());
    }
  
    public void clearCookies() {
        // A null callback means the caller is not told when removal finishes.
        cookieManager.removeAllCookies(null);
    }

    private void clearSessionCookies() {
        cookieManager.removeSessionCookies(null);
    }
}
