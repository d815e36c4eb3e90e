/*
 * Turns counted app events into conversion events. logEvent maps a name to a Trigger, adds one to
 * that trigger's count and checks the loaded conditions that list it; one whose summed count
 * reaches its threshold is marked fired and sent through AnalyticsManager. All shared state is
 * guarded by the object's monitor, including the background swap of the condition list.
 */
package com.dratavia.conversion_events

import com.dratavia.managers.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Counts the tracked events named by Trigger (their developerName) since the last login and, when
 * a fetched condition's count is reached, sends its event to its partners once.
 */
object ConversionEventsManager {
    private var repository: EventsRepository? = null
    private var analyticsManager: AnalyticsManager? = null

    private var conditions: List<ConversionEventCondition> = emptyList()
    private val counts = HashMap<String, Int>()
    /**
     * Holds data-class values, so two conditions with equal fields count as one: once either
     * fires, the other is skipped.
     */
    private val fired = HashSet<ConversionEventCondition>()

    /**
     * App calls this once the graph is built; before it, events are counted but nothing is
     * fetched or sent.
     */
    fun init(repository: EventsRepository, analyticsManager: AnalyticsManager) {
        this.repository = repository
        this.analyticsManager = analyticsManager
    }

    /**
     * Runs on login: counting starts over and the user's conditions are loaded in the background
     * (none when the request fails).
     */
    @Synchronized
    fun fetchConditions() {
        counts.clear()
        fired.clear()
        val repository = repository ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // Counts made between the clear and this swap are kept, and they are checked against
            // the new list on the next logEvent.
            repository.getConditions().collect { list ->
                synchronized(this@ConversionEventsManager) { conditions = list }
            }
        }
    }

    @Synchronized
    fun logEvent(name: String) {
        val trigger = Trigger.values().firstOrNull { it.developerName.isNotEmpty() && it.developerName == name } ?: return
        counts[trigger.trigger] = (counts[trigger.trigger] ?: 0) + 1
        for (condition in conditions) {
            // A combined trigger ("a_o_b") counts the events of each of its keys.
            val keys = condition.trigger?.split("_o_") ?: continue
            if (trigger.trigger !in keys || condition in fired) continue
            // A missing count means a threshold of 1. Example: trigger "a_o_b" with count 3 fires
            // on the third event among a and b, such as a, b, a.
            if (keys.sumOf { counts[it] ?: 0 } >= (condition.count ?: 1)) {
                fired.add(condition)
                send(condition)
            }
        }
    }

    private fun send(condition: ConversionEventCondition) {
        val event = condition.eventName ?: return
        // Null partners send nothing, and strings matching neither partner are skipped.
        for (partner in condition.partners ?: emptyList()) {
            when (partner) {
                Partner.facebook.string -> analyticsManager?.reportFacebookEvent(event, "conversion")
                Partner.google.string -> analyticsManager?.firebaseEvent(event, JSONObject())
            }
        }
    }
}
