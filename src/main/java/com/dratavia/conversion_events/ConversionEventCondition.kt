package com.dratavia.conversion_events

import com.google.gson.annotations.SerializedName

/**
 * One condition of `/api/conversionEvents/getConfig`: once the events of [trigger] (a Trigger key;
 * keys joined by "_o_" count the events of each) have been tracked [count] times, [eventName] is
 * sent to each of [partners] (Partner strings). Gson fills the fields, so any may be missing.
 */
data class ConversionEventCondition(
    val trigger: String? = null,
    val count: Int? = null,
    @SerializedName("event_name") val eventName: String? = null,
    val partners: List<String>? = null
)
