// Stand-in for com.snowplowanalytics.snowplow.controller.TrackerController (Snowplow Android
// tracker v5). Nothing is sent to the collector: track() builds the event's payload as the
// Snowplow tracker protocol names it (eid, dtm, tna, e "ue", uid, ue_pr with the self-describing
// event, co with the entities) and logs it as one JSON line with android.util.Log, tag "Snowplow".
package com.snowplowanalytics.snowplow.controller;

import android.util.Log;

import com.snowplowanalytics.snowplow.event.Event;
import com.snowplowanalytics.snowplow.event.SelfDescribing;
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TrackerController {

    private static final String TAG = "Snowplow";
    private static final String UNSTRUCT_EVENT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0";
    private static final String CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1";

    private final String namespace;
    private final String endpoint;
    private final SubjectController subject = new SubjectController();

    public TrackerController(String namespace, String endpoint) {
        this.namespace = namespace;
        this.endpoint = endpoint;
    }

    public String getNamespace() {
        return namespace;
    }

    public SubjectController getSubject() {
        return subject;
    }

    /** Returns the event id, or null when the event could not be turned into JSON. */
    public UUID track(Event event) {
        UUID eventId = UUID.randomUUID();
        try {
            // Platform, app id, tracker version and the other fields the real tracker adds are
            // left out.
            JSONObject payload = new JSONObject();
            payload.put("eid", eventId.toString());
            payload.put("dtm", String.valueOf(System.currentTimeMillis()));
            payload.put("tna", namespace);
            if (subject.getUserId() != null) {
                payload.put("uid", subject.getUserId());
            }
            // Only self-describing events get an event type and data; any other Event is logged
            // with just its ids, namespace, user and entities, where the real tracker also encodes
            // primitive events such as Structured.
            if (event instanceof SelfDescribing) {
                payload.put("e", "ue");
                payload.put("ue_pr", new JSONObject()
                        .put("schema", UNSTRUCT_EVENT_SCHEMA)
                        .put("data", ((SelfDescribing) event).getEventData().toJson()));
            }
            if (!event.getEntities().isEmpty()) {
                JSONArray entities = new JSONArray();
                for (SelfDescribingJson entity : event.getEntities()) {
                    entities.put(entity.toJson());
                }
                payload.put("co", new JSONObject().put("schema", CONTEXTS_SCHEMA).put("data", entities));
            }
            Log.i(TAG, payload.toString());
            return eventId;
        } catch (JSONException e) {
            Log.w(TAG, "event not tracked (" + endpoint + ")", e);
            return null;
        }
    }
}
