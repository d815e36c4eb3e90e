// Stand-in for com.snowplowanalytics.snowplow.Snowplow (Snowplow Android tracker v5): creates
// trackers; the first one created is the default tracker (creating one again with the default's
// namespace replaces it). See TrackerController for what tracking does here.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.controller.TrackerController;

public final class Snowplow {

    private static volatile TrackerController defaultTracker;

    private Snowplow() {
    }

    public static synchronized TrackerController createTracker(Context context, String namespace, String endpoint) {
        // The context is ignored, and the endpoint is only kept for a warning log.
        TrackerController tracker = new TrackerController(namespace, endpoint);
        if (defaultTracker == null || defaultTracker.getNamespace().equals(namespace)) {
            defaultTracker = tracker;
        }
        return tracker;
    }

    public static TrackerController getDefaultTracker() {
        return defaultTracker;
    }
}
