/*
 * Sends named analytics events to the default Snowplow tracker. sendEvent parses an optional JSON
 * string into a property map and adds the advertising id to it. It wraps the snake-cased name and
 * the properties in a custom_event self-describing JSON. A non-empty params map is attached as a
 * user_properties entity. If there is no default tracker, the event is not tracked.
 */
package com.dratavia.managers

import android.util.Log

import com.dratavia.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import java.lang.reflect.Type

class SnowPlowProvider {
    companion object {

        fun sendEvent(
            eventName: String,
            json: String? = null,
            params: HashMap<String, Any>? = null
        ) {
            // TypeToken keeps the generic HashMap type, so Gson builds a map instead of a raw
            // object.
            val type: Type = object : TypeToken<HashMap<String?, Any?>?>() {}.type
            // Gson returns null when no json is given
            var eventProps = Gson().fromJson<HashMap<String, Any>>(json, type)
            val adId = App.getAdvId()
            // adv_id is added only when both the id and the parsed map are non-null; with no json
            // the properties stay null and no adv_id is sent.
            adId?.let { eventProps?.put("adv_id", it) }
            Log.d("snowplow", "sendEvent: $eventName / $eventProps")
            val event = SelfDescribing(
                SelfDescribingJson(
                    "iglu:cc.itpub.rplogs/custom_event/jsonschema/1-0-0",
                    mapOf(
                        "name" to eventName.toSnakeCase(),
                        "properties" to eventProps
                    )
                )
            )
            if (params != null && params.isNotEmpty()) {
                event.entities.add(
                    SelfDescribingJson(
                        "iglu:cc.itpub.rplogs/user_properties/jsonschema/1-0-0",
                        params
                    )
                )
            }
            Snowplow.getDefaultTracker()?.track(event)
        }

        /**
         * For example, "openScreen-Main page" becomes "open_Screen-Main page", then
         * "open_Screen_Main_page", then "open_screen_main_page". A run of capitals such as
         * "ABTest" has no lower-then-upper pair and simply becomes "abtest".
         */
        private fun String.toSnakeCase(): String {
            return this
                .replace(Regex("([a-z])([A-Z])"), "$1_$2")
                .replace(Regex("[\\s-]+"), "_")
                .replace(Regex("_{2,}"), "_")
                .lowercase()
        }
    }
}
