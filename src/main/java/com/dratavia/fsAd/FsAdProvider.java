/*
 * Base class for one network-specific ad loaded for a unit within a place. The constructor copies
 * predicted revenue, precision, network title and block id from the unit. Subclasses supply load,
 * present and getType, and report progress through setStatus, which stores the status and then
 * calls the ProviderDelegate. setDelegate must therefore come before any status change.
 * getProviderPlaceType groups the concrete types into interstitial, inline or other.
 */
package com.dratavia.fsAd;

/**
 * FsAdProvider abstract class
 */
public abstract class FsAdProvider {


    /**
     * Receives every status change made through setStatus.
     */
    public interface ProviderDelegate {
        void providerStatusDidChanged(FsAdProvider provider, ProviderStatus status);
    }

    // Provider types
    public enum ProviderType {
        Admob,
        AdmobNative,
        AdmobInterstitial,
        MyTargetInterstitial,
        MyTargetRewardedVideo,
        MyTargetNative,
        YandexInterstitial,
        YandexNative,
        FacebookInterstitial,
        FacebookNative,
        PangleInterstitial,
        PangleNative,
        PangleBanner,
        MaxInterstitial,
        MaxGraphicBanner,
        MaxNativeBanner
    }

    // Provider statuses
    public enum ProviderStatus {
        /**
         * VIRGIN is the initial status until a subclass calls setStatus.
         */
        VIRGIN,
        LOADING,
        LOADED,
        FAILED,
        OPENING,
        OPENED,
        DISPLAY_FAILED,
        WATCHED,
        CLOSED,
        REWARDED,
        CLICKED
    }

    public enum ProviderPlaceType {
        Interstitial,
        Inline,
        Other
    }

    /**
     * Classifies by getType: all six *Interstitial types are Interstitial, the two Max banners and
     * PangleBanner are Inline, and the rest, such as AdmobNative or MyTargetRewardedVideo, fall to
     * Other.
     */
    public ProviderPlaceType getProviderPlaceType() {
        switch (this.getType())
        {
            case AdmobInterstitial:
            case FacebookInterstitial:
            case MaxInterstitial:
            case MyTargetInterstitial:
            case PangleInterstitial:
            case YandexInterstitial:
                return ProviderPlaceType.Interstitial;
            case MaxGraphicBanner:
            case MaxNativeBanner:
            case PangleBanner:
                return ProviderPlaceType.Inline;
            default:
                return ProviderPlaceType.Other;
        }
    }

    private ProviderDelegate mDelegate;

    // local accessor for place
    private FsAdPlace mPlace;

    // local accessor for ad
    private FsAd mAd;

    // source unit
    private FsAdUnit mUnit;

    // local accessor for status
    private ProviderStatus mStatus = ProviderStatus.VIRGIN;

    // predicted data
    public Double mRevenue;
    public String mPrecision;
    public String mNetwork;
    public String mNetworkPlacement;

    /**
     * Click revenue starts at 0 with a fixed default precision label; unlike the predicted fields,
     * it is not taken from the unit.
     */
    public Double mClickRevenue = 0d;
    public String mClickPrecision = "adm_defined";

    /**
     * The unit's predicted revenue must be numeric text, because Double.parseDouble throws on null
     * or non-numeric input; for example, "0.35" becomes 0.35.
     */
    public FsAdProvider(FsAd ad, FsAdPlace place, FsAdUnit unit) {
        mAd = ad;
        mPlace = place;
        mUnit = unit;

        // predicted data
        mRevenue = Double.parseDouble(unit.getPredictedRevenue());
        mPrecision = unit.getPredictedPrecision();
        // getUnit() reads mUnit, which is assigned above, so this ordering is required.
        mNetwork = getUnit().getProviderTitle();
        mNetworkPlacement = getUnit().getBlockId();
    }

    /**
     * Abstract load method
     */
    public abstract void load();

    /**
     * Abstract present method
     */
    public abstract void present(FsAdActivity activity);

    /**
     * Getter for provider type
     *
     * @return ProviderType
     */
    public abstract ProviderType getType();

    public void setDelegate(ProviderDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * The delegate must be set first, because there is no null check.
     */
    public void setStatus(ProviderStatus status) {
        mStatus = status;
        // call delegate(s)
        mDelegate.providerStatusDidChanged(this, status);
    }

    public ProviderStatus getStatus() {
        return mStatus;
    }

    public FsAd getAd() {
        return mAd;
    }

    public FsAdUnit getUnit() {
        return mUnit;
    }

    public FsAdPlace getPlace() {
        return mPlace;
    }
}
