/*
 * Lists the conversion-event triggers, each pairing a snake_case trigger key with a developer
 * event name; in several entries the two strings differ, so code matching on one must not assume
 * the other.
 */
package com.dratavia.conversion_events

enum class Trigger(val trigger: String, val developerName: String) {

    photoUploaded("photo_uploaded", "ap_my_photo_upload"),
    photoLiked("photo_liked", "ap_photo_like"),
    swipe("swipe", "ap_photo_feed_view"),
    navigate("navigate", "ap_navigate"),
    profileVisited("profile_visited", "ap_profile_view"),
    /**
     * Combined triggers joined by _o_ carry an empty developer name.
     */
    profileVisitedOnavigate("profile_visited_o_navigate", ""),
    profileVisitedOnavigateOswipe("profile_visited_o_navigate_o_swipe", ""),
    messengerView("messenger_view", "ap_messenger_view"),
    messageSent("message_sent","ap_chat_send_message"),
    interstitialWatched("interstitial_watched","ad_watched_interstitial"),
    adWatchedInline("ad_watched_inline","ad_watched_inline"),
    adWatched("ad_watched","ad_watched"),
    adDisplayed("ad_displayed","ad_displayed"),
    sessionStarted("session_started", "session_start");
}
