/*
 * Bridges the FsAd engine to the app. As FsAd's delegate it supplies ad units: it calls the
 * rotation endpoint, turns each returned unit into an FsAdUnit and hands the list over on the main
 * thread. It reports failed places to the tracker and relays every place status change to the
 * registered listeners. It also keeps one map per ad network of native ads, keyed by block id,
 * which the full-screen ad screens read and then remove. The constructor needs App's context and
 * component to be set already.
 */
package com.dratavia.managers;

import android.os.Handler;
import android.os.Looper;

import cloud.itpub.api.PNDTracker;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import com.dratavia.App;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.network.pojo.response.AdmediatorRotationResponse;
import com.dratavia.utils.PndTrackerEventKt;
import com.dratavia.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide owner of the FsAd engine: fetches the rotation units for its places, fans place status
 * changes out to the listeners and keeps the native ads handed to the full-screen ad screens.
 */
public class FsAdManager implements BaseManager, FsAd.Delegate {

    /**
     * Listeners get only the place and status; the unit and cache flag from FsAd stay inside this
     * manager.
     */
    public interface FsAdPlaceStatusChangeListener {
        void adPlaceStatusDidChange(FsAdPlace place, FsAdPlace.PlaceStatus status);
    }

    /**
     * Filled by inject in the constructor, before mAd exists, so they are set for every delegate
     * callback.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    FsAuthManager mAuthManager;
    @Inject
    NetworkManager mNetworkManager;

    private final FsAd mAd;
    /**
     * Rotation results and errors are posted here, so the handler always hears back on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Statuses arrive from the main, bridge and timer threads; listeners may unregister meanwhile.
     */
    private final CopyOnWriteArrayList<FsAdPlaceStatusChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Null while unknown, and read each time fetchAdUnits builds a request.
     */
    private String mCountry;

    // Native ads waiting for their full-screen screen, keyed by block id.
    private final HashMap<String, com.yandex.mobile.ads.nativeads.NativeAd> mYandexAds = new HashMap<>();
    private final HashMap<String, com.facebook.ads.NativeAd> mFacebookAds = new HashMap<>();
    private final HashMap<String, com.my.target.nativeads.NativeAd> mMyTargetAds = new HashMap<>();
    /**
     * Each network has its own map, so one key can hold one ad per network.
     */
    private final HashMap<String, com.google.android.gms.ads.nativead.NativeAd> mAdmobAds = new HashMap<>();
    private final HashMap<String, PAGNativeAd> mPangleAds = new HashMap<>();

    public FsAdManager() {
        // The module provider builds this without its fields; only inject(FsAdManager) fills them.
        App.getAppComponent().inject(this);
        // App.getContext() is null until App.onCreate sets it, so this constructor needs that to
        // have run.
        mAd = new FsAd(App.getContext());
        mAd.setDelegate(this);
    }

    public FsAd getAd() {
        return mAd;
    }

    /**
     * Sent as the rotation's country_code on the following fetches; empty means unknown.
     */
    public void setCountry(String country) {
        // Example: null and "" both store null, while "US" is stored as is.
        mCountry = country == null || country.isEmpty() ? null : country;
    }

    public void trackIntent(int placeId) {
        trackIntent(placeId, 0);
    }

    /**
     * Only places that were loaded before are tracked. A statPlaceId of 0 reports the place id.
     */
    public void trackIntent(int placeId, int statPlaceId) {
        FsAdPlace place = mAd.getPlace(placeId);
        if (place != null) {
            place.setIntentTime(statPlaceId);
        }
    }

    public void addPlaceStatusChangeListener(FsAdPlaceStatusChangeListener listener) {
        // addIfAbsent keeps a listener from being registered twice, so it is called once per
        // change.
        mListeners.addIfAbsent(listener);
    }

    public void removePlaceStatusChangeListener(FsAdPlaceStatusChangeListener listener) {
        mListeners.remove(listener);
    }

    //region FsAd.Delegate
    // FsAd logs the suspended presentations itself.
    @Override
    public void suspendedPlaceLoaded(FsAdPlace place) {
    }

    @Override
    public void suspendedPlaceFailed(FsAdPlace place) {
    }

    @Override
    public void suspendedPlaceTimeOver(FsAdPlace place) {
    }

    @Override
    public void suspendedPlaceAttempt(FsAdPlace place) {
    }

    /**
     * Called on the thread that changed the status. The boolean is FsAdPlace's isFromCache.
     */
    @Override
    public void adPlaceStatusDidChange(FsAdPlace place, FsAdPlace.PlaceStatus status, FsAdUnit unit, boolean isFromCache) {
        if (status == FsAdPlace.PlaceStatus.FAILED) {
            // Only FAILED goes to the tracker, but every status, FAILED included, still goes to
            // the listeners.
            PndTrackerEventKt.adLoadFailed(place);
        }
        // Iterates a snapshot: a listener removed meanwhile still gets this status, and one added
        // meanwhile gets only later ones.
        for (FsAdPlaceStatusChangeListener listener : mListeners) {
            listener.adPlaceStatusDidChange(place, status);
        }
    }

    @Override
    public void adPlaceProviderDidFailed(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast) {
    }

    @Override
    public void adPlaceProviderTimeOver(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast) {
    }

    /**
     * Asks the rotation server for the place's units. The result reaches the handler on the main
     * thread, where the providers are built.
     */
    @Override
    public void fetchAdUnits(FsAdPlace place, FsAd.AdUnitsFetchHandler handler) {
        // Any exception while building or sending the request, such as a missing package name, is
        // posted to the handler as an error. The last argument is "0" while the units cache is on
        // and "1" when the debug switch turns it off.
        try {
            String version = App.getContext().getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0).versionName;
            // The app holds no rotation token or app id, so both are sent empty.
            mNetworkManager.getAdmediatorApi()
                    .getRotation("", "", place.getId(), PNDTracker.getInstance().getDeviceId(), version,
                            mCountry, getIsUnitsCacheEnabled() ? "0" : "1")
                    .enqueue(new Callback<AdmediatorRotationResponse>() {
                        // onResponse runs for any HTTP status; a reply that is not a success has a
                        // null body, which deliverUnits treats as an error.
                        @Override
                        public void onResponse(Call<AdmediatorRotationResponse> call, Response<AdmediatorRotationResponse> response) {
                            mMainHandler.post(() -> deliverUnits(place, response.body(), handler));
                        }

                        @Override
                        public void onFailure(Call<AdmediatorRotationResponse> call, Throwable t) {
                            // A null message becomes the text "null" through String.valueOf
                            // instead of a null argument.
                            mMainHandler.post(() -> handler.onError(String.valueOf(t.getMessage())));
                        }
                    });
        } catch (Throwable e) {
            mMainHandler.post(() -> handler.onError(String.valueOf(e.getMessage())));
        }
    }

    private void deliverUnits(FsAdPlace place, AdmediatorRotationResponse body, FsAd.AdUnitsFetchHandler handler) {
        // Three cases fail: no body, no data list, or a non-empty error. Example: data present
        // with error "" still succeeds.
        if (body == null || body.data == null || (body.error != null && !body.error.isEmpty())) {
            // Without a body or an error string the fixed message is used; otherwise the server's
            // error is passed on.
            handler.onError(body == null || body.error == null ? "Empty rotation" : body.error);
            return;
        }
        ArrayList<FsAdUnit> units = new ArrayList<>();
        for (AdmediatorRotationResponse.Unit data : body.data) {
            FsAdUnit unit = new FsAdUnit();
            // The numeric unit id becomes the string stat id.
            unit.setStatId(String.valueOf(data.id));
            unit.setProviderId(data.provider_id);
            unit.setProviderTitle(data.provider_title);
            unit.setPredictedRevenue(data.predicted_revenue);
            unit.setPredictedPrecision(data.predicted_precision);
            // A unit without attributes is still added, with block id, type and template never
            // set.
            if (data.attributes != null) {
                unit.setBlockId(data.attributes.block_id);
                unit.setType(data.attributes.type);
                unit.setNativeTemplateId(data.attributes.native_template_id);
            }
            units.add(unit);
        }
        // The group is set on the place before onSuccess, so it is there when the units are used.
        if (body.meta != null) {
            place.setAdGroup(body.meta.group);
        }
        // An empty data list is a success with no units.
        handler.onSuccess(units);
    }

    /**
     * The units cache (ten minutes per place) is on unless the ad debug switch disables it.
     */
    @Override
    public boolean getIsUnitsCacheEnabled() {
        return !SharedPrefs.getPersistPrefs().getBoolean(SharedPrefs.KEY_AD_DEBUG_DISABLE_CACHE, false);
    }
    //endregion

    //region Native ads, stored by BaseActivity and read and removed by the ad screens
    public void putYandexAd(String key, com.yandex.mobile.ads.nativeads.NativeAd ad) {
        // A second put under the same key replaces the earlier ad in the map.
        mYandexAds.put(key, ad);
    }

    public com.yandex.mobile.ads.nativeads.NativeAd getYandexAdByPlacementId(String key) {
        return mYandexAds.get(key);
    }

    public void removeYandexAdByPlacementId(String key) {
        mYandexAds.remove(key);
    }

    public void putFacebookAd(String key, com.facebook.ads.NativeAd ad) {
        mFacebookAds.put(key, ad);
    }

    public com.facebook.ads.NativeAd getFacebookAdByPlacementId(String key) {
        return mFacebookAds.get(key);
    }

    public void removeFacebookAdByPlacementId(String key) {
        mFacebookAds.remove(key);
    }

    public void putMyTargetAd(String key, com.my.target.nativeads.NativeAd ad) {
        mMyTargetAds.put(key, ad);
    }

    public com.my.target.nativeads.NativeAd getMyTargetAd(String key) {
        return mMyTargetAds.get(key);
    }

    public void removeMyTargetAdByPlace(String key) {
        mMyTargetAds.remove(key);
    }

    public void putAdmobAd(String key, com.google.android.gms.ads.nativead.NativeAd ad) {
        mAdmobAds.put(key, ad);
    }

    public com.google.android.gms.ads.nativead.NativeAd getAdmobAd(String key) {
        // Null for an unknown key; AdmobNativeAdActivity treats that as a missing ad and reports
        // it.
        return mAdmobAds.get(key);
    }

    public void removeAdmobAdByPlace(String key) {
        // Only drops the map entry, and the ad screen destroys the ad itself.
        mAdmobAds.remove(key);
    }

    public void putPangleAd(String key, PAGNativeAd ad) {
        mPangleAds.put(key, ad);
    }

    public PAGNativeAd getPangleAd(String key) {
        return mPangleAds.get(key);
    }

    public void removePangleAdByPlace(String key) {
        mPangleAds.remove(key);
    }

    /**
     * An ad screen found no ad under its block id and closed.
     */
    public void reportNullNativeAd(String providerId) {
        // The provider id is passed on as given, null included when the launch intent lacked it.
        mAnalyticsManager.reportError("Null_native_ad_", providerId, null);
    }
    //endregion
}
