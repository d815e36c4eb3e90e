/*
 * Coordinates client-side ad places. load creates a place per id on first use and starts it
 * loading. present either shows the place at once when it is loaded or, while it is still loading,
 * parks the request as a suspended presentation. FsAd is each place's delegate, so status and
 * provider events come back here and are forwarded to the host Delegate; a LOADED or FAILED status
 * also completes or discards that place's pending presentation. Pending presentations are keyed by
 * place id and expire after five seconds on a Timer, and each step is recorded in a bounded
 * in-memory log.
 */
package com.dratavia.fsAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavia.utils.LogRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * FsAd class
 *
 * This class is used for control ad on the client side.
 *
 */
public class FsAd implements FsAdPlace.PlaceDelegate {

    // Ads type definitions
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_REWARDED = "rewarded";

    // FsAd Providers
    public static final int PROVIDER_YANDEX = 1;
    /**
     * These numeric network ids match, as strings, the cases in FsAdUnit.getProviderName for
     * Yandex, MyTarget, AdMob and Facebook.
     */
    public static final int PROVIDER_MYTARGET = 2;
    public static final int PROVIDER_ADMOB = 20;
    public static final int PROVIDER_FACEBOOK = 23;
    public static final int PROVIDER_PANGLE = 46;
    public static final int PROVIDER_MAX = 37;

    /**
     * Native template ids for bottom-menu banners; suspendPlace shows no ad loader for native
     * units with either id.
     */
    public static final String NATIVE_TEMPLATE_ID_BOTTOM_MENU_BANNER = "3";
    public static final String NATIVE_TEMPLATE_ID_BOTTOM_MENU_BANNER_FACEBOOK = "8";



    /**
     * Host callbacks. A deferred presentation reports Attempt when it is parked, then Loaded,
     * Failed or TimeOver when it ends; a suspension replaced by a newer one for the same place
     * gets none of these.
     */
    public interface Delegate {
        void suspendedPlaceLoaded(FsAdPlace place);
        void suspendedPlaceFailed(FsAdPlace place);
        void suspendedPlaceTimeOver(FsAdPlace place);
        void suspendedPlaceAttempt(FsAdPlace place);
        void adPlaceStatusDidChange(final FsAdPlace place, final FsAdPlace.PlaceStatus status, FsAdUnit unit, boolean isFromCache);
        void adPlaceProviderDidFailed(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast);
        void adPlaceProviderTimeOver(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast);
        void fetchAdUnits(FsAdPlace place, AdUnitsFetchHandler handler);
        boolean getIsUnitsCacheEnabled();
    }

    /**
     * Milliseconds the preloader stays on screen before a loaded place is presented.
     */
    public static final int PRELOADER_DELAY = 1000;
    private Delegate mDelegate;
    /**
     * Places keyed by id, created lazily in load and never removed by this class.
     */
    private HashMap<Integer, FsAdPlace> places = new HashMap<>();
    /**
     * At most one pending presentation per place id; an entry leaves on LOADED, FAILED or the
     * five-second timeout.
     */
    private HashMap<Integer, SuspendedPresentation> mSuspendedPresentations = new HashMap<>();

    /**
     * Copied to the place on every present call, and chooses between the delayed preloader path
     * and immediate presentation.
     */
    private boolean isPreloaderDisabled = false;
    private Context mContext;

    public void setPreloaderDisabled(boolean preloaderDisabled) {
        isPreloaderDisabled = preloaderDisabled;
    }

    public FsAd(Context context) {
        mContext = context;
    }

    public FsAdPlace getPlace(int placeId) {
        return places.get(placeId);
    }

    /**
     * Reuses the place for this id or creates one with this FsAd as its delegate. The timeout is
     * applied before load so the new attempt uses it; loading the same id again reuses the same
     * place object.
     */
    public void load(Activity activity, int placeId, int loadingTimeout) {

        // search place
        FsAdPlace place = places.get(placeId);

        writeLog(String.format("%s Load", placeId), null, place);

        // create place if not exists
        if (place == null) {
            place = new FsAdPlace(mContext, placeId, this);
            place.setDelegate(this);
            places.put(placeId, place);
        }

        Log.d("FsAd", "Set timeout to " + loadingTimeout + " seconds");
        writeLog("Before load", "Set timeout to " + loadingTimeout + " seconds", place);
        place.setTimeout(loadingTimeout);
        place.load(activity);
    }

    /**
     * Only the LOADED and LOADING statuses act; any other status, or an id never loaded, only
     * writes to the logs. fakePlaceId is passed unchanged to FsAdPlace.present.
     */
    public void present(int placeId, int fakePlaceId, FsAdActivity activity) {

        // search results
        FsAdPlace place = places.get(placeId);

        if (place == null) {
            Log.d("BOTTOM_BANNER", "Empty place: " + placeId);
            writeLog(String.format("%s Present", placeId), "Unexisted", place);
            return;
        }

        place.setPreloaderDisabled(isPreloaderDisabled);

        writeLog(String.format("%s Present", placeId), String.format("Status: %s", place.getStatus().name()), place);
        Log.d("SET_STATUS", "Present: Place = " + place.getId() + String.format(" Status: %s", place.getStatus().name()));

        switch (place.getStatus()) {
            // With the preloader enabled, the activity must also be an AppCompatActivity for the
            // cast below.
            case LOADED:
                //preloader is enabled
                if (!isPreloaderDisabled) {
                    ((AppCompatActivity) activity).runOnUiThread(activity::showPreloader);

                    // Posted to the main looper, so the place is presented on the main thread
                    // PRELOADER_DELAY (1000) ms later, whatever thread called present.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> place.present(activity, fakePlaceId),
                            PRELOADER_DELAY
                    );
                } else {
                    place.present(activity, fakePlaceId);
                }
                break;
            case LOADING:
                // still loading: suspend the presentation until the place loads, fails or times out
                mDelegate.suspendedPlaceAttempt(place);

                // suspendedPlaceAttempt has already fired even if suspendPlace drops the request
                // because the place has no current unit.
                suspendPlace(place, activity, fakePlaceId);
                break;
        }
    }

    /**
     * Convenience overload that passes 0 as fakePlaceId.
     */
    public void present(int placeId, FsAdActivity activity) {
        present(placeId, 0, activity);
    }

    /**
     * Use this method to get a place status.
     *
     * @param placeId is FsAd place id
     * @return FsAdPlace.PlaceStatus
     */
    public FsAdPlace.PlaceStatus getPlaceStatus(int placeId) {
        FsAdPlace place = places.get(placeId);
        // An id never passed to load yields null rather than a status.
        if (place == null) {
            return null;
        }
        return place.getStatus();
    }

    /**
     * Both methods are forwarded to the host Delegate, which must be set before any place loads.
     */
    public void fetchAdUnits(FsAdPlace place, AdUnitsFetchHandler handler) {
        mDelegate.fetchAdUnits(place, handler);
    }

    public boolean getIsUnitsCacheEnabled() {
        return mDelegate.getIsUnitsCacheEnabled();
    }

    /**
     * The host hears every status first, and only then is any pending presentation for this place
     * settled. LOADED and FAILED end it; the map entry is removed before present or destroy so a
     * later event for this place does not replay it. Other statuses leave it waiting for the
     * timer.
     */
    @Override
    public void placeStatusDidChanged(final FsAdPlace place, FsAdPlace.PlaceStatus status, FsAdUnit unit, boolean isFromCache) {

        // call delegate(s)
        writeLog(String.format("%s Status %s", place.getId(), status.name()), null, place);
        mDelegate.adPlaceStatusDidChange(place, status, unit, isFromCache);

        // get suspended presentation
        SuspendedPresentation sp = mSuspendedPresentations.get(place.getId());
        if (sp == null) {
            return;
        }

        switch (status) {
            case LOADED:
                writeLog(String.format("%s Suspend Loaded", place.getId()), null, place);
                mDelegate.suspendedPlaceLoaded(place);
                mSuspendedPresentations.remove(place.getId());
                sp.present();
                break;
            case FAILED:
                writeLog(String.format("%s Suspend Failed", place.getId()), null, place);
                mDelegate.suspendedPlaceFailed(place);
                mSuspendedPresentations.remove(place.getId());
                sp.destroy();
                break;
        }
    }

    /**
     * Provider failures and timeouts go straight to the host and do not touch suspended
     * presentations.
     */
    @Override
    public void placeProviderDidFailed(FsAdPlace place, final FsAdUnit unit, FsAdProvider provider, boolean isLast) {
        // call delegate(s)
        mDelegate.adPlaceProviderDidFailed(place, unit, provider, isLast);
    }

    @Override
    public void placeProviderTimeOver(FsAdPlace place, FsAdUnit unit, FsAdProvider provider, boolean isLast) {
        // call delegate(s)
        mDelegate.adPlaceProviderTimeOver(place, unit, provider, isLast);
    }

    /**
     * Suspend place
     *
     * @param place is a FsAdPlace object.
     * @param activity is a calling activity.
     * @param fakePlaceId is the place id passed on when the suspended place is presented.
     *
     */
    private void suspendPlace(final FsAdPlace place, FsAdActivity activity, int fakePlaceId) {
        writeLog(String.format("%s Suspend", place.getId()), null, place);

        // current unit is important
        if (place.getCurrentUnit() == null) {
            // Without a current unit nothing is stored, so the request is dropped with no loader
            // and no timeout callback.
            return;
        }

        // teardown old suspended place presentation
        SuspendedPresentation sp = mSuspendedPresentations.get(place.getId());
        // A newer request replaces an older one for the same place: the old timer is cancelled and
        // its loader hidden, with no delegate callback.
        if (sp != null) {
            sp.destroy();
        }

        // no ad loader for banners and bottom menu native banners
        if (!place.getCurrentUnit().getType().equals(FsAd.TYPE_BANNER) &&
            !(place.getCurrentUnit().getType().equals(FsAd.TYPE_NATIVE)
            && (place.getCurrentUnit().getNativeTemplateId().equals(FsAd.NATIVE_TEMPLATE_ID_BOTTOM_MENU_BANNER)
               || place.getCurrentUnit().getNativeTemplateId().equals(FsAd.NATIVE_TEMPLATE_ID_BOTTOM_MENU_BANNER_FACEBOOK))
        )) {
            // Example: any banner, or a native unit with template "3" or "8", skips the loader,
            // while an interstitial or a native unit with another template shows it. Native units
            // need a non-null template id for this check.
            activity.showAdLoader();
        }

        // schedule to timeout
        final Timer t = new Timer();

        // setup local suspended object
        SuspendedPresentation suspendedPresentation = new SuspendedPresentation(place, activity, t,
                        fakePlaceId);

        // After 5 * 1000 = 5000 ms the presentation is abandoned. TimerTask.run executes on the
        // Timer's own thread, so the loader is hidden on the main thread.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // The map removal and the TimeOver callback run on the timer thread; only destroy
                // is posted.
                writeLog(String.format("%s Suspend Time Over", place.getId()), null, place);

                new Handler(Looper.getMainLooper()).post(suspendedPresentation::destroy);
                mSuspendedPresentations.remove(place.getId());
                mDelegate.suspendedPlaceTimeOver(place);
            }
        }, 1000 * 5);

        // Stored after scheduling; placeStatusDidChanged finds it by place id.
        mSuspendedPresentations.put(place.getId(), suspendedPresentation);
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Callback for fetchAdUnits: the host answers with either the unit list or an error message.
     */
    public static abstract class AdUnitsFetchHandler {
        public abstract void onSuccess(ArrayList<FsAdUnit> units);
        public abstract void onError(String message);
    }

    /**
     * Holds what is needed to present later, plus the Timer that abandons it. present and destroy
     * both cancel that timer first, so no later timeout fires for a settled presentation.
     */
    private class SuspendedPresentation {
        FsAdPlace mPlace;
        FsAdActivity mActivity;
        Timer mTimer;
        int mFakePlaceId;

        SuspendedPresentation(FsAdPlace place, FsAdActivity activity, Timer timer, int fakePlaceId) {
            mPlace = place;
            mActivity = activity;
            mTimer = timer;
            mFakePlaceId = fakePlaceId;
        }

        void destroy() {
            mTimer.cancel();
            // A null activity skips the UI work, but the timer is still cancelled.
            if (mActivity == null) {
                return;
            }
            mActivity.hideAdLoader();
        }

        void present() {
            mTimer.cancel();
            if (mActivity == null) {
                return;
            }
            mActivity.hideAdLoader();
            // Presents only if the place is still LOADED; otherwise the loader is merely hidden.
            if (mPlace.getStatus() != FsAdPlace.PlaceStatus.LOADED) {
                return;
            }

            mPlace.present(mActivity, mFakePlaceId);
        }
    }

    /**
     * Debug log capped at 100 records by writeLog.
     */
    private ArrayList<LogRecord> log = new ArrayList<>();

    public void writeLog(String key, String value, FsAdPlace place) {
        try {
            // Drops the oldest record before appending; for example, the 101st write removes entry
            // 0 and then adds the new one.
            if (log.size() >= 100) {
                log.remove(0);
            }
            // Tags each record with the current unit's block id when there is one. Any exception
            // is swallowed, so logging cannot interrupt the ad flow.
            if (place != null && place.getCurrentUnit() != null && place.getCurrentUnit().getBlockId() != null) {
                log.add(new LogRecord(key, value, System.currentTimeMillis(), place.getCurrentUnit().getBlockId()));
            } else {
                log.add(new LogRecord(key, value, System.currentTimeMillis(), ""));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<LogRecord> getLog() {
        return log;
    }
}
