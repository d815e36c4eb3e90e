// Stand-in for com.snowplowanalytics.snowplow.payload.SelfDescribingJson (Snowplow Android
// tracker v5): a schema and the data it describes.
package com.snowplowanalytics.snowplow.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDescribingJson {

    private final String schema;
    private final Object data;

    public SelfDescribingJson(String schema, Object data) {
        this.schema = schema;
        this.data = data;
    }

    public String getSchema() {
        return schema;
    }

    public Object getData() {
        return data;
    }

    /** {"schema": ..., "data": ...}, maps and collections in the data turned into JSON. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("schema", schema);
        json.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
        return json;
    }
}
