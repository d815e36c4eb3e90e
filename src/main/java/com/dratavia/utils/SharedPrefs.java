/*
 * Wraps Android SharedPreferences so the app reads and writes typed values through three named
 * preference files: authorized, persist and admin. Each file gets one lazily created instance,
 * reached through its static getter, and all instances share the string key constants declared
 * here. Reads fall back to the caller's default when a key is absent. Every write uses its own
 * editor and apply, so the value is visible in memory at once and reaches disk later.
 */
package com.dratavia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavia.App;

public class SharedPrefs {
    public static final String GROUP_STANDARD_AUTH = "regless";
    public static final String GROUP_GOOGLE_AUTH = "google";

    /**
     * The string values, not the constant names, are what is stored on disk; changing a value
     * leaves data saved under the old key unread.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_RL_USER_ID = "rl_user_id";
    public static final String KEY_RL_USER_PASSWORD = "rl_user_password";
    public static final String KEY_PERSIST_DEVICE_ID = "devide_id";
    public static final String KEY_PERSIST_TRACK_ID = "track_id";
    public static final String KEY_PERSIST_FCM_TOKEN = "firebase_token";
    public static final String KEY_PERSIST_FIRST_VISIT_TIMESTAMP = "first_visit_timestamp";

    public static final String KEY_ADV_ID = "key_adv_id";

    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_SESSION_NUMBER = "session_number";
    public static final String KEY_SESSION_FIRST = "session_first";
    public static final String KEY_SESSION_IS_ALLOW_POST = "session_is_allow_post_attribution";

    public static final String KEY_DEEPLINK = "key_deeplink";

    public static final String KEY_SESSION_FIRST_OPEN_TIME = "session_first_open_time";


    public static final String KEY_ADMIN_STAGE_TOKEN = "stage_token";

    public static final String KEY_ADMIN_ROUTER_SERVER = "router_server";
    public static final String KEY_ADMIN_ROUTER_API_SERVER = "api_domain";
    public static final String KEY_ADMIN_ROUTER_WEBVIEW_SERVER = "webview_domain";
    public static final String KEY_ADMIN_ROUTER_ENVIRONMENT = "router_environment";
    public static final String KEY_ADMEDIATOR_HOST = "key_admediator_host";

    public static final String KEY_FS_VISIT_COOLDOWN = "key_fs_visit";

    public static final String KEY_AD_DEBUG_DISABLE_CACHE = "key_ad_debug_disable_cache";
    public static final String KEY_AD_DEBUG_SHOW_BUTTON = "key_ad_debug_show_button";
    public static final String KEY_AD_DEBUG_SHOW_HELPER = "key_ad_debug_show_helper";
    public static final String KEY_PND_TRACKER_COUNTRY_CODE = "key_pnd_tracker_country_code";

    public static final String KEY_JS_DEBUG_ENABLED = "key_js_debug_enabled";
    public static final String KEY_RAW_ILRD_ENABLED = "key_ilrd_raw_enabled";


    public static final String KEY_AB_GROUP = "key_ab_group";

    public static final String KEY_ACCOUNT_TRIAL_AVAILABLE = "key_account_trial_available";

    public static final String KEY_APPMETRICA_STATUS = "key_appmetrica_status";

    /**
     * Not final, so callers can change this default at runtime.
     */
    public static boolean DEF_METRICA_STATUS = true;

    public static final String KEY_USER_GENDER = "key_user_gender";
    public static final String KEY_USER_AGE = "key_user_age";
    public static final String KEY_USER_PHOTO = "key_user_photo";

    public static final String KEY_USER_LATITUDE = "key_location_lat";
    public static final String KEY_USER_LONGITUDE = "key_location_lng";

    //Name preferences
    public static final String NAME_AUTHORIZED = "preferences_authorized";
    public static final String NAME_PERSIST = "preferences_persist";
    public static final String NAME_ADMIN = "preferences_admin";

    /**
     * One cached instance per file; each stays null until its getter first runs.
     */
    private static SharedPrefs instancePersist;
    private static SharedPrefs instanceAuthorized;
    private static SharedPrefs instanceAdmin;
    private SharedPreferences sp;


    /**
     * App.getContext() must already return a context when the first getter is called; MODE_PRIVATE
     * keeps the file private to this app.
     */
    private SharedPrefs(final String name) {
        this.sp = App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getAuthorizedPrefs() {
        if (instanceAuthorized == null)
            instanceAuthorized = new SharedPrefs(SharedPrefs.NAME_AUTHORIZED);
        return instanceAuthorized;
    }


    public static SharedPrefs getPersistPrefs() {
        if (instancePersist == null)
            instancePersist = new SharedPrefs(SharedPrefs.NAME_PERSIST);
        return instancePersist;
    }

    public static SharedPrefs getAdminPrefs() {
        if (instanceAdmin == null)
            instanceAdmin = new SharedPrefs(SharedPrefs.NAME_ADMIN);
        return instanceAdmin;
    }

    /**
     * Removes every key from this instance's file only; the other two files are untouched.
     */
    public void clear() {
        sp.edit().clear().apply();
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public String getString(final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * Typed getters rely on SharedPreferences, which throws ClassCastException if the key holds
     * another type: a value saved with put(key, 3) is an int, so getLong(key, 0) on it fails.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }


    public void put(final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(final String key, final String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Java picks the overload by static type, so an int argument lands in put(String, int) and a
     * long in this one; read it back with the matching getter.
     */
    public void put(final String key, final long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(final String key, final int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Removing an absent key does nothing; later reads return the caller's default.
     */
    public void remove(final String key) {
        sp.edit().remove(key).apply();
    }

}
