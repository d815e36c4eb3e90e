/*
 * Loads a Yandex native ad for MoPub. loadNativeAd reads the block id from the server extras,
 * builds a loader for medium and large images, and sends a request tagged with adapter parameters
 * and, when one is stored, the device location. The inner ad object is both the loader's result
 * listener and the ad's event listener. It receives whichever ad kind arrives, keeps it for the
 * renderer, and forwards load, click and impression events to MoPub. The block id and the listener
 * live in fields of the outer object, which the inner ad reads back.
 */
package com.dratavia.fsAd.mopub.yandex;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.dratavia.utils.SharedPrefs;
import com.mopub.common.ClientMetadata;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

import java.util.HashMap;
import java.util.Map;

public class YandexNative extends CustomEventNative {
    private static final String BLOCK_ID_KEY = "blockID";
    private static final String ADAPTER_NAME = YandexNative.class.getSimpleName();

    private CustomEventNativeListener loadedAdListener;
    /**
     * Starts empty and is overwritten only when the server extras map is non-empty.
     */
    private String blockId = "";

    private NativeAdLoader mNativeAdLoader;
    private Context context;

    private String getAdNetworkId() {
        return blockId;
    }

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, ADAPTER_NAME);

        loadedAdListener = customEventNativeListener;
        this.context = context;

        // With no extras at all, the load goes ahead with the current block id, which is empty or
        // left over from an earlier load.
        if (!serverExtras.isEmpty()) {
            blockId = serverExtras.get(BLOCK_ID_KEY);
            // A non-empty map without the key fails the load at once with an unspecified error,
            // and no request is sent.
            if (blockId == null) {
                MoPubLog.log(MoPubLog.AdLogEvent.LOAD_FAILED, ADAPTER_NAME, "", "BLOCK ID NOT FOUND!");

                if (loadedAdListener != null) {
                    loadedAdListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                }
                return;
            }
        }

        final NativeAdLoaderConfiguration nativeAdLoaderConfiguration = new NativeAdLoaderConfiguration.Builder(blockId, true)
                .setImageSizes("medium", "large")
                .build();
        mNativeAdLoader = new NativeAdLoader(context, nativeAdLoaderConfiguration);
        // The same listener goes to the inner ad, which the loader then calls back with the
        // result.
        mNativeAdLoader.setNativeAdLoadListener(new YandexNativeBaseAd(loadedAdListener));
        mNativeAdLoader.loadAd(getAdRequest());

    }
    /**
     * Builds the request. Three adapter parameters identify the mediation layer, and a location is
     * attached only when both the latitude and longitude strings are stored in persistent
     * preferences.
     */
    private AdRequest getAdRequest() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("adapter_network_name", "mopub");
        ClientMetadata clientMetadata = ClientMetadata.getInstance();
        // Without client metadata, the SDK version parameter is left out.
        if (clientMetadata != null) {
            parameters.put("adapter_network_sdk_version", clientMetadata.getSdkVersion());
        }
        parameters.put("adapter_version", "0.1.1");

        final AdRequest.Builder builder = AdRequest.builder().withParameters(parameters);

        if (SharedPrefs.getPersistPrefs().getString("key_location_lat", null) != null
                && SharedPrefs.getPersistPrefs().getString("key_location_lng", null) != null) {

            // Both values are known to be present here, so the "0" defaults are not used; each
            // string must parse as a double.
            double lat = Double.parseDouble(SharedPrefs.getPersistPrefs().getString("key_location_lat", "0"));
            double longi = Double.parseDouble(SharedPrefs.getPersistPrefs().getString("key_location_lng", "0"));
            // The location has an empty provider name; only latitude and longitude are set.
            final Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(longi);

            builder.withLocation(location);
        }
        return builder.build();
    }

    /**
     * Holds the loaded Yandex ad and relays its events; the renderer reads the ad and its kind
     * from here.
     */
    public class YandexNativeBaseAd extends BaseNativeAd implements NativeAdEventListener, NativeAdLoader.OnLoadListener,
            NativeAdLoader.OnImageAdLoadListener{
        private NativeGenericAd nativeGenericAd;
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Kind of the loaded ad: 0 for image, 1 for app install and 2 for content, as set by the
         * load callbacks below.
         */
        private int adType = 0;

        public YandexNativeBaseAd(CustomEventNativeListener listener) {
            this.mCustomEventNativeListener = listener;
        }
        @Override
        public void prepare(View view) {

        }

        @Override
        public void clear(View view) {

        }

        @Override
        public void destroy() {
            // Only detaches this object from the ad's events, so later clicks and impressions are
            // no longer forwarded.
            nativeGenericAd.setAdEventListener(null);
        }

        /**
         * Leaving the app and opening the ad are both reported to MoPub as a click.
         */
        @Override
        public void onAdLeftApplication() {
            notifyAdClicked();
            MoPubLog.log(getNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
        }

        @Override
        public void onAdOpened() {
            notifyAdClicked();
            MoPubLog.log(getNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
        }

        public void onAdClosed() {
        }

        /**
         * Each of the three load callbacks stores the ad, keeps its links out of the app,
         * subscribes for its events and reports success. They differ only in the kind they record.
         */
        @Override
        public void onImageAdLoaded(NativeImageAd nativeImageAd) {
            this.nativeGenericAd = nativeImageAd;
            nativeGenericAd.shouldOpenLinksInApp(false);
            nativeGenericAd.setAdEventListener(this);
            adType = 0;
            mCustomEventNativeListener.onNativeAdLoaded(this);
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);
        }

        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            this.nativeGenericAd = nativeAppInstallAd;
            nativeGenericAd.shouldOpenLinksInApp(false);
            nativeGenericAd.setAdEventListener(this);
            adType = 1;
            mCustomEventNativeListener.onNativeAdLoaded(this);
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);
        }

        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
            this.nativeGenericAd = nativeContentAd;
            nativeGenericAd.shouldOpenLinksInApp(false);
            nativeGenericAd.setAdEventListener(this);
            adType = 2;
            mCustomEventNativeListener.onNativeAdLoaded(this);
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, "", adRequestError.getDescription());
            // The outer listener is the same object that was passed to this object's constructor.
            if (loadedAdListener != null) {
                loadedAdListener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
            }
        }

        /**
         * Called by the renderer after the ad is bound; it reports the impression to MoPub.
         */
        public void onAdImpressed() {
            notifyAdImpressed();
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_SUCCESS, ADAPTER_NAME);
        }

        public NativeGenericAd getNativeGenericAd() {
            return nativeGenericAd;
        }

        public int getAdType() {
            return adType;
        }

        /**
         * Package-private bridge that lets the renderer read the outer block id.
         */
        String getNetworkId() {
            return getAdNetworkId();
        }
    }
    
}
