/*
 * Declares the myTarget network to MoPub's adapter configuration, reporting fixed identifiers and
 * no bidding token. Initialization does no setup of its own: it ignores the context and
 * configuration and at once tells the listener it succeeded, so MoPub treats the network as ready
 * immediately.
 */
package com.dratavia.fsAd.mopub.com.mopub;

import android.content.Context;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

/**
 * Адаптер между MoPub SDK и myTarget
 */
public class MyTargetEventAdapter extends BaseAdapterConfiguration {

    private static final String VERSION = "5.5.3.0";

    @Override
    public String getAdapterVersion() {
        return VERSION;
    }

    @Override
    public String getBiddingToken(Context context) {
        // Returning null means no bidding token is offered for this network.
        return null;
    }

    @Override
    public String getMoPubNetworkName() {
        return "mytarget";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1";
    }

    @Override
    public void initializeNetwork(Context context, Map<String, String> configuration, OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(MyTargetEventAdapter.class, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

}
