/*
 * Stand-in for Yandex Mobile Ads' ImpressionData (com.yandex.mobile.ads.common), not the real SDK.
 */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
