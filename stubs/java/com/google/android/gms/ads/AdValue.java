/*
 * Stand-in for Google Mobile Ads' AdValue (play-services-ads), not the real SDK.
 */
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final long valueMicros;

    AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    /**
     * Unlike the SDK's AdValue, this stub has no getCurrencyCode(); only precision and micros.
     */
    public long getValueMicros() {
        return valueMicros;
    }

    public interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }
}
