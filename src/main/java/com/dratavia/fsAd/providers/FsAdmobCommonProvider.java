/*
 * Shared base for the AdMob-backed providers. It turns a paid event from the ad SDK into a revenue
 * amount and a precision label, and maps mediation adapter class names to short network labels.
 * Subclasses register this object as the paid-event listener on the ad they load. A paid event
 * then writes mRevenue and mPrecision and moves the provider to WATCHED. The analytics manager is
 * injected inside this constructor, so it is already set when a subclass constructor continues
 * after super().
 */
package com.dratavia.fsAd.providers;

import com.dratavia.App;
import com.dratavia.fsAd.FsAd;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.managers.AnalyticsManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Locale;

import javax.inject.Inject;

public abstract class FsAdmobCommonProvider extends FsAdProvider implements OnPaidEventListener {
    @Inject
    AnalyticsManager analyticsManager;

    public FsAdmobCommonProvider(FsAd ad, FsAdPlace place, FsAdUnit unit) {
        super(ad, place, unit);
        App.getAppComponent().inject(this);
        // Both click fields are set to null here, and this class never fills them; only mRevenue
        // and mPrecision are written, in onPaidEvent.
        mClickRevenue = null;
        mClickPrecision = null;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Converts micros to whole currency units, e.g. 1,500,000 micros gives 1.5. The double
        // cast avoids integer division, which would turn 1,500,000 into 1.
        mRevenue = adValue.getValueMicros()/ (double)1000000;
        mPrecision = getPrecision(adValue.getPrecisionType());
        setStatus(ProviderStatus.WATCHED);
    }

    private String getPrecision(int precisionType){
        switch (precisionType){
            case AdValue.PrecisionType.ESTIMATED:
                return "admob/estimated";
            case AdValue.PrecisionType.PRECISE:
                return "admob/exact";
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                return "admob/publisher_defined";
            case AdValue.PrecisionType.UNKNOWN:
                return "admob/unknown";
        }

        // A precision code that no case matches still gets a label, e.g. 7 gives
        // "admob/unmapped[7]". Locale.ENGLISH keeps the digits ASCII whatever the device locale
        // is.
        return String.format(Locale.ENGLISH, "admob/unmapped[%d]", precisionType);
    }

    /**
     * Both Facebook adapter class names map to "fb/admob". Any name not listed comes back
     * unchanged.
     */
    public String getNetworkName(String name){
        switch (name){
            case "com.google.ads.mediation.facebook.FacebookMediationAdapter": return "fb/admob";
            case "com.google.ads.mediation.facebook.FacebookAdapter": return "fb/admob";
            case "com.google.ads.mediation.admob.AdMobAdapter": return "admob_native";
            case "com.google.ads.mediation.ironsource.IronSourceAdapter": return "is/admob";
        }

        return name;
    }
}
