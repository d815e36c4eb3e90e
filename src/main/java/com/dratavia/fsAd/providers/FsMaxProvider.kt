/*
 * Copies revenue data from a MaxAd into the fields inherited from FsAdProvider. setData fills in
 * network, placement, revenue and precision, and clears both click fields.
 */
package com.dratavia.fsAd.providers

import com.applovin.mediation.MaxAd
import com.dratavia.fsAd.FsAd
import com.dratavia.fsAd.FsAdPlace
import com.dratavia.fsAd.FsAdProvider
import com.dratavia.fsAd.FsAdUnit

abstract class FsMaxProvider(ad: FsAd, place: FsAdPlace, unit: FsAdUnit) : FsAdProvider(ad, place, unit) {
    open var fakeId : Int = 0
        set

    private fun getNetworkPlacement(ad: MaxAd): String {
        // For either exchange network name, compared ignoring case, the ad unit id is reported as
        // the placement.
        return if (ad.networkName.equals("APPLOVIN_EXCHANGE", ignoreCase = true) || ad.networkName.equals("Applovin", ignoreCase = true)) ad.adUnitId else ad.networkPlacement
    }

    fun setData(maxAd: MaxAd) {
        mNetwork = maxAd.networkName
        mNetworkPlacement = getNetworkPlacement(maxAd)
        mRevenue = maxAd.revenue
        mPrecision = maxAd.revenuePrecision
        mClickRevenue = null
        mClickPrecision = null
    }
}
