// Replacement for the tracker SDK's PNDTracker (not served). Nothing is sent over the network:
// the tracker keeps its state (device id, first open time, anonymous attribution id, user id,
// user properties, API region) in its own SharedPreferences and delivers each logged event as one
// android.util.Log line, tag "PNDTracker", holding the event's JSON payload:
//   {"type": ..., "name": ..., "timestamp": ms, "device_id": ..., "user_id": ..., "region": ...,
//    plus the event's own fields}.
// The app starts it once with init(Context, apiKey, mmpToken, facebookTracker). Before that the
// state lives in memory only.
package cloud.itpub.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

public final class PNDTracker {

    private static final String TAG = "PNDTracker";
    private static final String PREFS = "pnd_tracker";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_FIRST_OPEN_TIME = "first_open_time";
    private static final String KEY_FACEBOOK_ADID = "facebook_adid";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PROPERTIES = "user_properties";
    private static final String KEY_REGION = "api_region";

    private static final PNDTracker INSTANCE = new PNDTracker();

    private SharedPreferences prefs;
    private String deviceId;
    private long firstOpenTime;
    private String facebookADID;
    private DeviceInfo deviceInfo;
    private String userId;
    private JSONObject userProperties = new JSONObject();
    private Constants.PND_API_REGION region = Constants.PND_API_REGION.WW;

    private PNDTracker() {
    }

    public static PNDTracker getInstance() {
        return INSTANCE;
    }

    /** Loads the kept state, making the device id and first open time on the first start. */
    public static void init(Context context, String apiKey, String mmpToken, String facebookTracker) {
        INSTANCE.start(context.getApplicationContext(), apiKey, mmpToken, facebookTracker);
    }

    private synchronized void start(Context context, String apiKey, String mmpToken, String facebookTracker) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        boolean firstOpen = !prefs.contains(KEY_DEVICE_ID);
        // An id already handed out before init is kept rather than replaced.
        deviceId = prefs.getString(KEY_DEVICE_ID, deviceId != null ? deviceId : UUID.randomUUID().toString());
        firstOpenTime = prefs.getLong(KEY_FIRST_OPEN_TIME, firstOpenTime != 0 ? firstOpenTime : System.currentTimeMillis());
        facebookADID = prefs.getString(KEY_FACEBOOK_ADID, facebookADID != null ? facebookADID : newAnonymousId());
        userId = prefs.getString(KEY_USER_ID, null);
        userProperties = parse(prefs.getString(KEY_USER_PROPERTIES, null));
        region = Constants.PND_API_REGION.valueOf(prefs.getString(KEY_REGION, Constants.PND_API_REGION.WW.name()));
        prefs.edit()
                .putString(KEY_DEVICE_ID, deviceId)
                .putLong(KEY_FIRST_OPEN_TIME, firstOpenTime)
                .putString(KEY_FACEBOOK_ADID, facebookADID)
                .apply();
        deviceInfo = new DeviceInfo(context, facebookADID);

        JSONObject fields = new JSONObject();
        try {
            fields.put("first_open", firstOpen);
            fields.put("first_open_time", firstOpenTime);
            fields.put("device", deviceInfo.toJson());
            fields.put("api_key_set", !isEmpty(apiKey));
            fields.put("mmp_tracking", !isEmpty(mmpToken));
            fields.put("facebook_tracking", !isEmpty(facebookTracker));
        } catch (JSONException ignored) {
            // only finite numbers and strings here
        }
        deliver("init", null, fields);
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public synchronized DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            if (facebookADID == null) {
                facebookADID = newAnonymousId();
            }
            deviceInfo = new DeviceInfo(null, facebookADID);
        }
        return deviceInfo;
    }

    public synchronized long getFirstOpenTime() {
        if (firstOpenTime == 0) {
            firstOpenTime = System.currentTimeMillis();
        }
        return firstOpenTime;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
        if (prefs != null) {
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
    }

    public synchronized void setApiRegion(Constants.PND_API_REGION region) {
        this.region = region;
        if (prefs != null) {
            prefs.edit().putString(KEY_REGION, region.name()).apply();
        }
    }

    /** Merges the given properties into the kept ones and reports the whole set. */
    public synchronized void updateUserProperties(JSONObject properties) {
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    userProperties.put(key, properties.get(key));
                } catch (JSONException ignored) {
                    // cannot happen: the key was just read from the object
                }
            }
        }
        saveUserProperties();
        deliver("user_properties", null, fields("properties", userProperties));
    }

    public synchronized void clearUserProperties() {
        userProperties = new JSONObject();
        saveUserProperties();
        deliver("user_properties", null, fields("properties", userProperties));
    }

    public void logEvent(String name, JSONObject properties) {
        deliver("event", name, fields("properties", properties));
    }

    public void logAction(String contentType, String contentId, JSONObject properties) {
        deliver("action", null, fields("content_type", contentType, "content_id", contentId, "properties", properties));
    }

    public void logPush(String name, JSONObject properties) {
        deliver("push", name, fields("properties", properties));
    }

    public void logSignIn(String userId) {
        setUserId(userId);
        deliver("sign_in", null, null);
    }

    public void logSignUp(String userId) {
        setUserId(userId);
        deliver("sign_up", null, null);
    }

    public void logAttributionTrial() {
        deliver("attribution_trial", null, null);
    }

    public void logAdIntent(int adUnit, String adGroup, int adPlacementId) {
        deliver("ad", "ad_intent", fields("adUnit", adUnit, "adGroup", adGroup, "adPlacementId", adPlacementId));
    }

    public void logAdLoadFailed(int adUnit, String adGroup, int adTime) {
        deliver("ad", "ad_load_failed", fields("adUnit", adUnit, "adGroup", adGroup, "adTime", adTime));
    }

    public void logAdLoaded(int adUnit, String adGroup, String adNetworkName, String adNetworkPlacement, int adTime) {
        deliver("ad", "ad_loaded", fields("adUnit", adUnit, "adGroup", adGroup, "adNetworkName", adNetworkName,
                "adNetworkPlacement", adNetworkPlacement, "adTime", adTime));
    }

    public void logAdClicked(int adUnit, String adGroup, int adPlacementId, String adNetworkName, String adNetworkPlacement,
                             int adTime, Float adRevenue, String adRevenuePrecision) {
        deliver("ad", "ad_clicked", fields("adUnit", adUnit, "adGroup", adGroup, "adPlacementId", adPlacementId,
                "adNetworkName", adNetworkName, "adNetworkPlacement", adNetworkPlacement, "adTime", adTime,
                "adRevenue", adRevenue, "adRevenuePrecision", adRevenuePrecision));
    }

    public void logAdDisplayed(int adUnit, String adGroup, int adPlacementId, String adNetworkName, String adNetworkPlacement,
                               int adTime) {
        deliver("ad", "ad_displayed", fields("adUnit", adUnit, "adGroup", adGroup, "adPlacementId", adPlacementId,
                "adNetworkName", adNetworkName, "adNetworkPlacement", adNetworkPlacement, "adTime", adTime));
    }

    public void logAdWatched(int adUnit, String adGroup, int adPlacementId, String adNetworkName, String adNetworkPlacement,
                             int adTime, float adRevenue, String adRevenuePrecision) {
        deliver("ad", "ad_watched", fields("adUnit", adUnit, "adGroup", adGroup, "adPlacementId", adPlacementId,
                "adNetworkName", adNetworkName, "adNetworkPlacement", adNetworkPlacement, "adTime", adTime,
                "adRevenue", adRevenue, "adRevenuePrecision", adRevenuePrecision));
    }

    public void logAdFailed(int adUnit, String adGroup, int adPlacementId, String adNetworkName, String adNetworkPlacement,
                            int adTime) {
        deliver("ad", "ad_failed", fields("adUnit", adUnit, "adGroup", adGroup, "adPlacementId", adPlacementId,
                "adNetworkName", adNetworkName, "adNetworkPlacement", adNetworkPlacement, "adTime", adTime));
    }

    /** Builds one payload and logs it; a value JSON can't hold (NaN, infinity) is sent as null. */
    private void deliver(String type, String name, JSONObject fields) {
        JSONObject payload = new JSONObject();
        synchronized (this) {
            try {
                payload.put("type", type);
                if (name != null) {
                    payload.put("name", name);
                }
                payload.put("timestamp", System.currentTimeMillis());
                payload.put("device_id", getDeviceId());
                payload.put("user_id", userId == null ? JSONObject.NULL : userId);
                payload.put("region", region.name());
                if (fields != null) {
                    Iterator<String> keys = fields.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        payload.put(key, fields.get(key));
                    }
                }
            } catch (JSONException ignored) {
                // every value was checked by fields()
            }
        }
        Log.i(TAG, payload.toString());
    }

    private static JSONObject fields(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            try {
                json.put((String) keysAndValues[i], value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                try {
                    json.put((String) keysAndValues[i], JSONObject.NULL);
                } catch (JSONException ignored) {
                    // a string key and null always fit
                }
            }
        }
        return json;
    }

    private void saveUserProperties() {
        if (prefs != null) {
            prefs.edit().putString(KEY_USER_PROPERTIES, userProperties.toString()).apply();
        }
    }

    private static JSONObject parse(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException ignored) {
                // kept value damaged: start again empty
            }
        }
        return new JSONObject();
    }

    private static String newAnonymousId() {
        return "XZ" + UUID.randomUUID();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
