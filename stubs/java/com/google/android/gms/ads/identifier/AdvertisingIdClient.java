/*
 * Stand-in for the advertising id client of Google Play services
 * (com.google.android.gms.ads.identifier), not the real library. The id is a random UUID made on
 * the first call and kept in the app's shared preferences, so it stays the same across calls and
 * runs; ad tracking is never limited.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "stand_in_advertising_id";
    private static final String KEY_ID = "id";

    private AdvertisingIdClient() {
    }

    /**
     * Runs on any thread and never throws; the real call refuses the main thread and can fail when
     * Google Play services is missing or out of date.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
