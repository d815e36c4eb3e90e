// Replacement for the tracker SDK's device info (not served): what the tracker knows about the
// device, read once when the tracker starts.
package cloud.itpub.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class DeviceInfo {

    private final String country;
    private final String facebookADID;
    private final String appVersion;

    DeviceInfo(Context context, String facebookADID) {
        this.facebookADID = facebookADID;
        this.country = context != null ? readCountry(context) : null;
        this.appVersion = context != null ? readAppVersion(context) : null;
    }

    /** ISO country of the SIM, else of the network, else of the locale; upper case, or null. */
    public String getCountry() {
        return country;
    }

    /** The anonymous id the tracker reports to Facebook attribution, made once and kept. */
    public String getFacebookADID() {
        return facebookADID;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("os_version", Build.VERSION.RELEASE)
                .put("sdk_int", Build.VERSION.SDK_INT)
                .put("app_version", appVersion == null ? JSONObject.NULL : appVersion)
                .put("locale", Locale.getDefault().toLanguageTag())
                .put("country", country == null ? JSONObject.NULL : country)
                .put("facebook_adid", facebookADID == null ? JSONObject.NULL : facebookADID);
    }

    private static String readCountry(Context context) {
        String c = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            c = tm.getSimCountryIso();
            if (c == null || c.isEmpty()) {
                c = tm.getNetworkCountryIso();
            }
        }
        if (c == null || c.isEmpty()) {
            c = Locale.getDefault().getCountry();
        }
        return c == null || c.isEmpty() ? null : c.toUpperCase(Locale.ROOT);
    }

    private static String readAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
