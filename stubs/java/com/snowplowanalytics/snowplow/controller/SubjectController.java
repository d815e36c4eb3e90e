// Stand-in for com.snowplowanalytics.snowplow.controller.SubjectController (Snowplow Android
// tracker v5): the user the tracker's events are about.
package com.snowplowanalytics.snowplow.controller;

public class SubjectController {

    private volatile String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
