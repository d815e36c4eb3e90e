/*
 * Runs one ad placement as a waterfall: load gets a list of ad units, either from a ten-minute
 * cache or from the manager, and tries them one at a time, building a provider from each unit's
 * numeric provider id and type. Each provider gets an equal share of the total timeout. A timer
 * moves on to the next unit when that share runs out, and a provider's FAILED status does the
 * same. Statuses reported by providers go to tracking events, and those from the current provider
 * are mapped to the place's own status and passed to the PlaceDelegate. present then shows the
 * loaded ad through that same provider.
 */
package com.dratavia.fsAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dratavia.fsAd.providers.FsAdmobInterstitialProvider;
import com.dratavia.fsAd.providers.FsAdmobNativeProvider;
import com.dratavia.fsAd.providers.FsAdmobProvider;
import com.dratavia.fsAd.providers.FsFacebookInterstitialProvider;
import com.dratavia.fsAd.providers.FsFacebookNativeProvider;
import com.dratavia.fsAd.providers.FsMaxBannerProvider;
import com.dratavia.fsAd.providers.FsMaxGraphicBannerProvider;
import com.dratavia.fsAd.providers.FsMaxInterstitialProvider;
import com.dratavia.fsAd.providers.FsMaxProvider;
import com.dratavia.fsAd.providers.FsMyTargetInterstitialProvider;
import com.dratavia.fsAd.providers.FsMyTargetNativeProvider;
import com.dratavia.fsAd.providers.FsMyTargetRewardedProvider;
import com.dratavia.fsAd.providers.FsPangleInterstitialProvider;
import com.dratavia.fsAd.providers.FsPangleNativeProvider;
import com.dratavia.fsAd.providers.FsYandexInterstitialProvider;
import com.dratavia.fsAd.providers.FsYandexNativeProvider;
import com.dratavia.utils.PndTrackerEventKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the delegate of every provider it creates, so provider statuses come back through
 * providerStatusDidChanged. The PlaceDelegate must be set before load, since setStatus calls it
 * without a null check.
 */
public class FsAdPlace implements FsAdProvider.ProviderDelegate {

    private FsAd mManager;

    private int mId;
    /**
     * Starts as VIRGIN; load begins a new waterfall only from VIRGIN, CLOSED or FAILED.
     */
    private PlaceStatus mStatus = PlaceStatus.VIRGIN;

    private Context mContext;
    /**
     * Held only while an ad is in progress, because setStatus drops it on FAILED or CLOSED. AdMob
     * interstitial/native and MAX providers are built with it, so it must be set before
     * loadNextProvider runs.
     */
    private Activity mActivity;

    /**
     * Per-provider timeout timer, replaced for each provider; its identity is what tells a stale
     * timeout from the current one.
     */
    private Timer mProviderTimer;

    private PlaceDelegate mDelegate;
    private FsAdUnit mCurrentUnit;
    private FsAdProvider mCurrentProvider;

    /**
     * Copy of the last non-empty fetch, which load reuses for up to ten minutes when the manager
     * enables unit caching.
     */
    private List<FsAdUnit> mUnitsCache;
    /**
     * Time of the fetch that filled mUnitsCache; 0 means there is no usable cache.
     */
    private long mUnitsLastRequestTime;
    /**
     * Units not yet tried in the current load. Each attempt removes the first one, so isLast means
     * this list is empty.
     */
    private List<FsAdUnit> mCurrentUnitsQueue;
    private boolean isPreloaderDisabled = false;
    private String adGroup;
    /**
     * Default for timeout, in seconds like the values setTimeout gives; it replaces it per place.
     */
    private static int PRELOAD_TIMEOUT = 30;
    private long startLoadingTime = 0;
    /**
     * Set when a provider counts as watched and reset to 0 by setIntentTime, so 0 means nothing
     * was watched since the last intent.
     */
    private long watchedTime = 0;
    private long intentTime = 0;

    /**
     * Total seconds for the whole waterfall, split evenly across the units.
     */
    private int timeout = PRELOAD_TIMEOUT;
    /**
     * Size of the last non-empty fetch, used to divide timeout. An empty fetch keeps the previous
     * value, which starts at 1.
     */
    private int unitsCount = 1;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isPreloaderDisabled() {
        return isPreloaderDisabled;
    }

    public void setPreloaderDisabled(boolean preloaderDisabled) {
        isPreloaderDisabled = preloaderDisabled;
    }

    public FsAdPlace(Context context, int placeId, FsAd manager) {
        mId = placeId;
        mManager = manager;
        mContext = context;
    }

    public Long getStartTime() {
        return startLoadingTime;
    }

    /**
     * Marks when an ad was asked for and clears the watched time, so the next watch belongs to
     * this intent.
     */
    public void setIntentTime(Integer fakeId) {
        this.intentTime = System.currentTimeMillis();
        this.watchedTime = 0;

        PndTrackerEventKt.adIntent(this, fakeId);
    }

    public long getIntentTime() {
        return intentTime;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public int getFakeId() {
        // Only MAX providers carry a fake id; any other provider, or none at all, yields 0.
        if (mCurrentProvider != null && mCurrentProvider instanceof FsMaxProvider) {
            return ((FsMaxProvider) mCurrentProvider).getFakeId();
        }

        return 0;
    }
    //region Enums
    public enum PlaceStatus {
        VIRGIN,
        LOADING,
        LOADED,
        FAILED,
        OPENING,
        OPENED,
        CLOSED,
        REWARDED,
        CLICKED
    }
    //endregion

    //region Getters/Setters
    public void setStatus(PlaceStatus status, FsAdUnit unit, boolean isFromCache) {
        // Every status is forwarded to the delegate, repeats included. FAILED and CLOSED also
        // release the activity so it is not held after the ad ends.
        mStatus = status;

        if (mStatus == PlaceStatus.FAILED || mStatus == PlaceStatus.CLOSED)
            mActivity = null;

        mDelegate.placeStatusDidChanged(this, status, unit, isFromCache);
    }

    public PlaceStatus getStatus() {
        return mStatus;
    }

    public int getId() {
        return mId;
    }

    public FsAdUnit getCurrentUnit() {
        return mCurrentUnit;
    }

    public void setDelegate(PlaceDelegate listener) {
        mDelegate = listener;
    }
    //endregion

    //region Methods
    public interface PlaceDelegate {
        void placeStatusDidChanged(FsAdPlace place, PlaceStatus status, FsAdUnit unit, boolean isFromCache);

        void placeProviderDidFailed(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast);

        void placeProviderTimeOver(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast);
    }

    public void present(FsAdActivity activity) {
        present(activity, 0);
    }

    public void present(FsAdActivity activity, int fakeId) {
        // Any status other than LOADED ignores the call silently.
        if (mStatus != PlaceStatus.LOADED) {
            return;
        }

        // The fake id reaches MAX interstitials only; other providers present without it.
        if (mCurrentProvider != null && mCurrentProvider instanceof FsMaxInterstitialProvider) {
            ((FsMaxInterstitialProvider) mCurrentProvider).setFakeId(fakeId);
        }

        mCurrentProvider.present(activity);
    }

    public void load(final Activity activity) {
        // An ad that is already loaded is not reloaded. LOADED is sent again with isFromCache
        // true, so the caller still gets its callback.
        if (mStatus == PlaceStatus.LOADED) {
            setStatus(PlaceStatus.LOADED, mCurrentUnit, true);
            return;
        }
        // LOADING and the showing states (OPENING, OPENED, REWARDED, CLICKED) ignore the call, so
        // a waterfall in progress or an ad on screen is never restarted.
        if (mStatus != PlaceStatus.VIRGIN && mStatus != PlaceStatus.CLOSED && mStatus != PlaceStatus.FAILED) {
            return;
        }

        setStatus(PlaceStatus.LOADING, null, false);
        startLoadingTime = System.currentTimeMillis();

        long time = new Date().getTime();
        mActivity = activity;

        // 30 * 20 * 1000 ms is 600000 ms, or ten minutes. Example: after a fetch at t, a load at t
        // + 5 min reuses the cache, while a load at t + 11 min fetches again. The queue is a copy,
        // so using it up leaves the cache intact.
        if (mUnitsLastRequestTime > 0 && time - mUnitsLastRequestTime < 30 * 20 * 1000 && mUnitsCache != null && mUnitsCache.size() > 0 && mManager.getIsUnitsCacheEnabled()) {
            mManager.writeLog(String.format("%s Fetch Units Cache", getId()), null, this);
            Log.d("FsAdPlace", String.format("%s Fetch Units Cache", getId()));
            mCurrentUnitsQueue = new ArrayList<>(mUnitsCache);
            loadNextProviderOrFail();
        } else {
            fetchUnits();
        }
    }

    private void fetchUnits() {
        // The cache is dropped before fetching, so a failed or empty fetch leaves no stale units
        // for the next load.
        mUnitsCache = null;
        mUnitsLastRequestTime = 0;

        mManager.fetchAdUnits(this, new FsAd.AdUnitsFetchHandler() {
            @Override
            public void onSuccess(ArrayList<FsAdUnit> units) {
                // An empty list still becomes the queue; loadNextProvider then ends the load as
                // FAILED.
                mCurrentUnitsQueue = new ArrayList<>(units);

                if (units.size() > 0) {
                    mUnitsCache = new ArrayList<>(units);
                    mUnitsLastRequestTime = new Date().getTime();
                    unitsCount = units.size();
                }

                // The per-provider figure here is whole seconds and is used only for the log; the
                // timer works in milliseconds.
                Log.d("FsAdPlace", "Load " + unitsCount + " units with " + timeout + " sec timeout all / " + timeout / unitsCount + " sec per provider");
                mManager.writeLog("Fetch complete", "Load " + unitsCount + " units with " + timeout + " sec timeout all / " + timeout / unitsCount + " sec per provider", FsAdPlace.this);

                loadNextProviderOrFail();
            }

            @Override
            public void onError(String err) {
                mManager.writeLog(String.format("%s Fetch Units Error", getId()), err, FsAdPlace.this);
                setStatus(PlaceStatus.FAILED, null, false);
            }
        });
    }

    /** A unit that can't be set up, such as one with a non-numeric provider id, ends loading as FAILED. */
    private void loadNextProviderOrFail() {
        try {
            loadNextProvider();
        } catch (Throwable e) {
            // Any other throwable from building or starting a provider also ends here, with no
            // unit reported.
            setStatus(PlaceStatus.FAILED, null, false);
        }
    }

    private void loadNextProvider() {
        // No units are left, so the waterfall is over.
        if (mCurrentUnitsQueue.size() <= 0) {
            setStatus(PlaceStatus.FAILED, null, false);
            return;
        }

        FsAdUnit unit = null;
        try {
            unit = mCurrentUnitsQueue.remove(0);

            if (unit == null) {
                return;
            }
        } catch (Throwable e) {
            return;
        }

        // The provider id is a numeric string, and a non-numeric one throws out to
        // loadNextProviderOrFail. An unsupported type or an unknown provider ends the whole load
        // as FAILED with that unit, instead of trying the next unit.
        switch (Integer.valueOf(unit.getProviderId())) {
            case FsAd.PROVIDER_YANDEX:
                switch (unit.getType()) {
                    case FsAd.TYPE_INTERSTITIAL:
                        mCurrentProvider = new FsYandexInterstitialProvider(mManager, mContext, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        mCurrentProvider = new FsYandexNativeProvider(mManager, mContext, this, unit);
                        break;
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            case FsAd.PROVIDER_MYTARGET:
                switch (unit.getType()) {
                    case FsAd.TYPE_REWARDED:
                        mCurrentProvider = new FsMyTargetRewardedProvider(mManager, mContext, this, unit);
                        break;
                    case FsAd.TYPE_INTERSTITIAL:
                        mCurrentProvider = new FsMyTargetInterstitialProvider(mManager, mContext, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        mCurrentProvider = new FsMyTargetNativeProvider(mManager, mContext, this, unit);
                        break;
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            case FsAd.PROVIDER_ADMOB:
                switch (unit.getType()) {
                    case FsAd.TYPE_INTERSTITIAL:
                        // AdMob interstitial and native providers are built with the activity from
                        // load, while the rewarded provider uses the context.
                        mCurrentProvider = new FsAdmobInterstitialProvider(mManager, mActivity, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        mCurrentProvider = new FsAdmobNativeProvider(mManager, mActivity, this, unit);
                        break;
                    case FsAd.TYPE_REWARDED:
                        mCurrentProvider = new FsAdmobProvider(mManager, mContext, this, unit);
                        break;
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            case FsAd.PROVIDER_FACEBOOK:
                switch (unit.getType()) {
                    case FsAd.TYPE_INTERSTITIAL:
                        mCurrentProvider = new FsFacebookInterstitialProvider(mManager, mContext, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        mCurrentProvider = new FsFacebookNativeProvider(mManager, mContext, this, unit);
                        break;
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            case FsAd.PROVIDER_MAX:
                switch (unit.getType()) {
                    case FsAd.TYPE_BANNER:
                        // For MAX, TYPE_BANNER maps to the graphic banner provider and TYPE_NATIVE
                        // to the banner provider, and all MAX providers are built with the
                        // activity.
                        mCurrentProvider = new FsMaxGraphicBannerProvider(mActivity, mManager, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        mCurrentProvider = new FsMaxBannerProvider(mActivity, mManager, this, unit);
                        break;
                    case FsAd.TYPE_INTERSTITIAL:
                        mCurrentProvider = new FsMaxInterstitialProvider(mActivity, mManager, this, unit);
                        break;
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            case FsAd.PROVIDER_PANGLE:
                switch (unit.getType()) {
                    case FsAd.TYPE_INTERSTITIAL:
                        // Pangle providers take neither the context nor the activity.
                        mCurrentProvider = new FsPangleInterstitialProvider(mManager, this, unit);
                        break;
                    case FsAd.TYPE_NATIVE:
                        if (!unit.getNativeTemplateId().equals(FsAd.NATIVE_TEMPLATE_ID_BOTTOM_MENU_BANNER)) {
                            mCurrentProvider = new FsPangleNativeProvider(mManager, this, unit);
                            break;
                        }
                        // template "3" falls through: no Pangle provider serves it
                    default:
                        setStatus(PlaceStatus.FAILED, unit, false);
                        return;
                }
                break;
            default:
                setStatus(PlaceStatus.FAILED, unit, false);
                return;
        }

        if (mCurrentProvider == null) {
            return;
        }

        // mCurrentUnit is set before load because a status reported from inside load is passed
        // along with it, and OPENED reads its provider id.
        mCurrentUnit = unit;
        mCurrentProvider.setDelegate(this);
        mCurrentProvider.load();

        // The timer left from the previous provider is stopped before a new one starts.
        if (mProviderTimer != null) {
            mProviderTimer.cancel();
        }

        if (this.mProviderTimer != null) {
            this.mProviderTimer.purge();
            this.mProviderTimer.cancel();
        }

        // The timer is kept in a local too, so the posted check can tell whether it is still the
        // current one.
        final Timer timer = new Timer();
        this.mProviderTimer = timer;
        this.mProviderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer fires once, so its thread ends here. The timeout is handled on the
                // main looper, where provider statuses arrive, and only if none came first.
                timer.cancel();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // This drops a timeout that arrives after the provider already reported.
                    // Either a new provider's load has replaced mProviderTimer, or the place has
                    // left LOADING (for example by reaching LOADED).
                    if (mProviderTimer != timer || mStatus != PlaceStatus.LOADING) return;
                    // isLast tells the delegate whether this timeout ends the waterfall.
                    boolean isLast = mCurrentUnitsQueue.size() == 0;

                    if (mCurrentUnit != null) {
                        mManager.writeLog(String.format("%s Provider %s Timer Over", getId(), mCurrentUnit.getProviderName()), String.format("Is Last: %s", isLast ? " true" : "false"), FsAdPlace.this);

                        FsAdPlace.this.mDelegate.placeProviderTimeOver(FsAdPlace.this, mCurrentUnit, mCurrentProvider, isLast);
                    }

                    // Clearing the provider makes any later report from the timed-out provider
                    // fail the provider != mCurrentProvider check.
                    mCurrentUnit = null;
                    mCurrentProvider = null;

                    loadNextProviderOrFail();
                });
            }
        }, this.timeout * 1000 / unitsCount);
    }
    //endregion

    //region FsAdProviderCallbacks
    @Override
    public void providerStatusDidChanged(FsAdProvider provider, FsAdProvider.ProviderStatus status) {
        // Tracking runs for every provider, current or stale, and reads provider.getStatus()
        // rather than the status argument.
        switch (provider.getStatus()) {
            case LOADED:
                PndTrackerEventKt.adLoaded(this, provider);
                break;
            case DISPLAY_FAILED:
                PndTrackerEventKt.adDisplayFailed(this, provider);
                break;
            case OPENED:
                PndTrackerEventKt.adDisplayed(this, provider);
                // For providers other than MAX and AdMob, opening counts as watched; those two
                // record it only on WATCHED.
                if (Integer.parseInt(mCurrentUnit.getProviderId()) != FsAd.PROVIDER_MAX && Integer.parseInt(mCurrentUnit.getProviderId()) != FsAd.PROVIDER_ADMOB) {
                    this.watchedTime = System.currentTimeMillis();
                    PndTrackerEventKt.adWatched(this, provider);
                }

                break;
            case WATCHED:
                this.watchedTime = System.currentTimeMillis();
                PndTrackerEventKt.adWatched(this, provider);

                break;
            case CLICKED:
                PndTrackerEventKt.adClicked(this, provider);
                break;
        }

        // From here on only the current provider affects the place, so a provider replaced after a
        // timeout or failure is ignored.
        if (provider != mCurrentProvider) {
            return;
        }

        mManager.writeLog(String.format("%s Provider %s Status %s", getId(), provider.getUnit().getProviderName(), status.name()), null, this);

        // Any status from the current provider stops its timeout, even one that is not mapped
        // below.
        if (mProviderTimer != null) {
            mProviderTimer.cancel();
        }

        switch (provider.getStatus()) {
            case LOADED:
                setStatus(PlaceStatus.LOADED, mCurrentUnit, false);
                break;
            case REWARDED:
                setStatus(PlaceStatus.REWARDED, mCurrentUnit, false);
                break;
            case CLOSED:
                setStatus(PlaceStatus.CLOSED, mCurrentUnit, false);
                break;
            case OPENED:
                setStatus(PlaceStatus.OPENED, mCurrentUnit, false);
                break;
            case OPENING:
                setStatus(PlaceStatus.OPENING, mCurrentUnit, false);
                break;
            case CLICKED:
                setStatus(PlaceStatus.CLICKED, mCurrentUnit, false);
                break;
            case FAILED:
                // A failed provider moves the waterfall on, and when no units remain,
                // loadNextProvider sets the place to FAILED.
                boolean isLast = mCurrentUnitsQueue.size() == 0;

                this.mDelegate.placeProviderDidFailed(FsAdPlace.this, mCurrentUnit, mCurrentProvider, isLast);
                loadNextProviderOrFail();
                break;
            // DISPLAY_FAILED, WATCHED and any other status leave the place status unchanged.
            default:
                break;
        }
    }
    //endregion
}
