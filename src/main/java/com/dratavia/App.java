/*
 * Starts the two analytics trackers, builds the dependency graph, injects the app's own managers
 * and hands the API and analytics to the conversion events object. Other classes reach
 * process-wide state through its statics: the application Context, the component they inject from,
 * whether the trackers were started, and SharedPrefs-backed values for the advertising id, the
 * statistics switch and the tracker country. The steps in onCreate run in a fixed order because
 * later steps read statics set by earlier ones.
 */
package com.dratavia;

import android.app.Application;
import android.content.Context;

import cloud.itpub.api.PNDTracker;

import com.dratavia.conversion_events.ConversionEventsManager;
import com.dratavia.conversion_events.EventsRepository;
import com.dratavia.dagger.components.AppComponent;
import com.dratavia.dagger.components.DaggerAppComponent;
import com.dratavia.dagger.modules.AppModule;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.network.Api;
import com.dratavia.network.AppApi;
import com.dratavia.utils.SharedPrefs;
import com.snowplowanalytics.snowplow.Snowplow;

import javax.inject.Inject;

public class App extends Application {
    /**
     * Null until onCreate assigns it, so getContext() returns null to anything that runs earlier.
     */
    private static Context sContext;
    private static AppComponent sAppComponent;
    private static boolean sTrackersStarted;

    /**
     * All five fields are assigned by sAppComponent.inject(this) and stay null before that call.
     */
    @Inject AnalyticsManager analyticsManager;
    @Inject FsAdManager adManager;
    @Inject FsAuthManager authManager;
    @Inject AppApi appApi;
    @Inject Api api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: SharedPrefs and the trackers read it.
        sContext = getApplicationContext();

        // AnalyticsManager, built during inject below, already talks to both trackers.
        PNDTracker.init(this, getString(R.string.pnd_api_key), getString(R.string.pnd_mmp_token),
                getString(R.string.pnd_facebook_tracker));
        // The tree names no collector, so the address is a placeholder like the other hosts.
        Snowplow.createTracker(this, "statistics", "https://collector.example");
        sTrackersStarted = true;

        // Stored before inject: the singletons built there call getAppComponent() themselves.
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        sAppComponent.inject(this);

        // Must follow inject, since api and analyticsManager are null before it.
        ConversionEventsManager.INSTANCE.init(new EventsRepository(api), analyticsManager);
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Null until AdvId has fetched it once; afterwards kept in the persist preferences.
     */
    public static String getAdvId() {
        return SharedPrefs.getPersistPrefs().getString(SharedPrefs.KEY_ADV_ID, null);
    }

    /**
     * Writes the same persist key that getAdvId reads, and the value is stored without any check.
     */
    public static void setAdvId(String advId) {
        SharedPrefs.getPersistPrefs().put(SharedPrefs.KEY_ADV_ID, advId);
    }

    /**
     * False until the trackers have been started.
     */
    public static boolean needSendStatistics() {
        return sTrackersStarted;
    }

    /**
     * The switch the page sets with disable_appmetrica (admin preferences).
     */
    public static boolean isStatisticsEnabled() {
        // The default applies when the admin preferences hold no value under this key.
        return SharedPrefs.getAdminPrefs().getBoolean(SharedPrefs.KEY_APPMETRICA_STATUS, SharedPrefs.DEF_METRICA_STATUS);
    }

    /**
     * The tracker's country, remembered so it is known before the tracker has it; null if never
     * known.
     */
    public static String getPndTrackerCountry() {
        String country = PNDTracker.getInstance().getDeviceInfo() != null
                ? PNDTracker.getInstance().getDeviceInfo().getCountry() : null;
        // Each non-empty country from the tracker overwrites the stored one. Example: the tracker
        // reports "DE", which is saved and returned; if it later reports an empty string, the
        // saved "DE" is returned.
        if (country != null && !country.isEmpty()) {
            SharedPrefs.getPersistPrefs().put(SharedPrefs.KEY_PND_TRACKER_COUNTRY_CODE, country);
            return country;
        }
        return SharedPrefs.getPersistPrefs().getString(SharedPrefs.KEY_PND_TRACKER_COUNTRY_CODE, null);
    }
}
