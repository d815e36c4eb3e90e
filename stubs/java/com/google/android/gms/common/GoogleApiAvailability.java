// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services). The
// stand-ins in this tree play the part of Play services, so it is always reported available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Always SUCCESS; the real check can report Play services missing or outdated.
        return ConnectionResult.SUCCESS;
    }
}
