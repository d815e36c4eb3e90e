// Stand-in for com.snowplowanalytics.snowplow.event.SelfDescribing (Snowplow Android tracker
// v5): a custom event given as a self-describing JSON.
package com.snowplowanalytics.snowplow.event;

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;

public class SelfDescribing extends Event {

    private final SelfDescribingJson eventData;

    public SelfDescribing(SelfDescribingJson eventData) {
        this.eventData = eventData;
    }

    public SelfDescribingJson getEventData() {
        return eventData;
    }
}
