/*
 * Stand-in for Yandex Mobile Ads' AdRequestError (com.yandex.mobile.ads.common), not the real SDK.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
