/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads), not the real SDK.
 * The stand-in serves every request alike, so network extras are accepted and not used.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
