/*
 * Reports ad lifecycle stages (intent, load, load failure, display, display failure, click and
 * watch) to PNDTracker, and first writes the same fields to the debug log as one JSON line under
 * the "PNDTRACKERLOG" tag. Timings are milliseconds taken from timestamps stored on FsAdPlace.
 * Load outcomes measure from startTime, display and watch events from intentTime, and clicks from
 * watchedTime. Callers must set startTime before adLoaded or adLoadFailed runs. Display and watch
 * events also raise ConversionEventsManager triggers.
 */
package com.dratavia.utils

import android.util.Log

import cloud.itpub.api.PNDTracker

import com.dratavia.conversion_events.ConversionEventsManager
import com.dratavia.conversion_events.Trigger
import com.dratavia.fsAd.FsAdPlace
import com.dratavia.fsAd.FsAdProvider
import com.dratavia.fsAd.providers.FsMaxProvider
import com.google.gson.Gson

/**
 * Picks the placement id to report: a FsMaxProvider with a nonzero fakeId reports that value, and
 * any other provider, or a fakeId of 0, falls back to place.id.
 */
fun FsAdProvider.statFakeId(place: FsAdPlace): Int {
    if (this is FsMaxProvider && this.fakeId != 0)
        return this.fakeId

    return place.id
}

fun adIntent(place: FsAdPlace, fakeId: Int) {
    // Shadows the parameter so that 0 can be replaced; for example, fakeId 0 with place.id 7
    // reports 7 as adPlacementId.
    var fakeId = fakeId
    if (fakeId == 0)
        fakeId = place.id

    // LinkedHashMap keeps insertion order, so Gson writes the keys in the order set here; the map
    // only feeds the log line, while the tracker receives the values as arguments.
    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adPlacementId"] = fakeId
    Log.d("PNDTRACKERLOG", "adIntent " + Gson().toJson(json))
    PNDTracker.getInstance().logAdIntent(place.id, place.adGroup, fakeId)
}

fun adLoadFailed(place: FsAdPlace) {
    val timeNow = System.currentTimeMillis()
    // Time since startTime, narrowed to Int; the !! throws NullPointerException when startTime was
    // never set.
    val diff = (timeNow - place.startTime!!).toInt()

    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adLoadFailed " + Gson().toJson(json))
    PNDTracker.getInstance().logAdLoadFailed(place.id, place.adGroup, diff)
}

fun adLoaded(place: FsAdPlace, provider: FsAdProvider) {
    val timeNow = System.currentTimeMillis()
    val diff = (timeNow - place.startTime!!).toInt()

    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adNetworkName"] = provider.mNetwork
    json["adNetworkPlacement"] = provider.mNetworkPlacement
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adLoaded " + Gson().toJson(json))
    PNDTracker.getInstance().logAdLoaded(place.id, place.adGroup, provider.mNetwork, provider.mNetworkPlacement, diff)
}

fun adClicked(place: FsAdPlace, provider: FsAdProvider) {
    // -1 stands for "no watch time" and is kept while watchedTime is still 0.
    var diff = -1
    if (place.watchedTime != 0L)
        diff = (System.currentTimeMillis() - place.watchedTime).toInt()

    // The value type is Any? because click revenue may be null, and Gson leaves null entries out
    // by default, so adRevenue is then absent from the log line.
    val json = LinkedHashMap<String, Any?>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adPlacementId"] = provider.statFakeId(place)
    json["adNetworkName"] = provider.mNetwork
    json["adNetworkPlacement"] = provider.mNetworkPlacement
    json["adRevenue"] = provider.mClickRevenue?.toFloat()
    json["adRevenuePrecision"] = provider.mClickPrecision
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adClicked " + Gson().toJson(json))
    PNDTracker.getInstance().logAdClicked(place.id, place.adGroup, provider.statFakeId(place), provider.mNetwork, provider.mNetworkPlacement, diff, provider.mClickRevenue?.toFloat(), provider.mClickPrecision)
}

fun adDisplayed(place: FsAdPlace, provider: FsAdProvider) {
    // Time since intentTime in milliseconds, narrowed to Int.
    val diff = (System.currentTimeMillis() - place.intentTime).toInt()

    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adPlacementId"] = provider.statFakeId(place)
    json["adNetworkName"] = provider.mNetwork
    json["adNetworkPlacement"] = provider.mNetworkPlacement
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adDisplayed " + Gson().toJson(json))
    PNDTracker.getInstance().logAdDisplayed(place.id, place.adGroup, provider.statFakeId(place), provider.mNetwork, provider.mNetworkPlacement, diff)
    // Raised only after the tracker call, so the conversion trigger follows the display report.
    ConversionEventsManager.logEvent(Trigger.adDisplayed.developerName)
}

fun adWatched(place: FsAdPlace, provider: FsAdProvider) {
    var diff = -1
    if (place.intentTime != 0L)
        diff = (System.currentTimeMillis() - place.intentTime).toInt()

    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adPlacementId"] = provider.statFakeId(place)
    json["adNetworkName"] = provider.mNetwork
    json["adNetworkPlacement"] = provider.mNetworkPlacement
    json["adRevenue"] = provider.mRevenue.toFloat()
    json["adRevenuePrecision"] = provider.mPrecision
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adWatched " + Gson().toJson(json))
    PNDTracker.getInstance().logAdWatched(place.id, place.adGroup, provider.statFakeId(place), provider.mNetwork, provider.mNetworkPlacement, diff, provider.mRevenue.toFloat(), provider.mPrecision)

    // Only the Interstitial and Inline place types add a type-specific trigger; other types log
    // just the generic event below.
    if (provider.getProviderPlaceType() === FsAdProvider.ProviderPlaceType.Interstitial) {
        ConversionEventsManager.logEvent(Trigger.interstitialWatched.developerName)
    } else if (provider.getProviderPlaceType() === FsAdProvider.ProviderPlaceType.Inline) {
        ConversionEventsManager.logEvent(Trigger.adWatchedInline.developerName)
    }

    // Logged on every watch, whatever the place type.
    ConversionEventsManager.logEvent("ad_watched")
}

fun adDisplayFailed(place: FsAdPlace, provider: FsAdProvider) {
    val diff = (System.currentTimeMillis() - place.intentTime).toInt()

    val json = LinkedHashMap<String, Any>()
    json["adUnit"] = place.id
    json["adGroup"] = place.adGroup
    json["adPlacementId"] = provider.statFakeId(place)
    json["adNetworkName"] = provider.mNetwork
    json["adNetworkPlacement"] = provider.mNetworkPlacement
    json["adTime"] = diff
    Log.d("PNDTRACKERLOG", "adDisplayFailed " + Gson().toJson(json))
    // Display failures go through logAdFailed with the same fields as a display.
    PNDTracker.getInstance().logAdFailed(place.id, place.adGroup, provider.statFakeId(place), provider.mNetwork, provider.mNetworkPlacement, diff)
}
