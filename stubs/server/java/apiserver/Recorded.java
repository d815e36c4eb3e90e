// Replacement of the app's API server for tests and runs: what the server recorded of one request
// (its kind, who sent it, the signing fields and the parameters).
package apiserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Recorded {
    public static final String STARTUP_CONFIG = "startup_config";
    public static final String LOGIN = "login";
    public static final String RESTORE = "restore";
    public static final String UNREGISTER = "unregister";
    public static final String PUSH_SUBSCRIBE = "push_subscribe";
    public static final String PUSH_UNSUBSCRIBE = "push_unsubscribe";
    public static final String USER_META = "user_meta";
    public static final String BI_COUNTRY = "bi_country";
    public static final String SESSION_STARTED = "session_started";
    public static final String ROTATION = "rotation";
    public static final String CONVERSION_CONFIG = "conversion_config";
    public static final String BUY = "buy";
    public static final String RESTORE_PURCHASES = "restore_purchases";
    /** Any request answered with an error status (401, 400, 404, 405). */
    public static final String REJECTED = "rejected";

    public final String kind;
    public final String method;
    public final String path;
    /** HTTP status of the answer. */
    public final int status;
    /** The access token the request carried (X-Oapi-Access-Token or access_token), or null. */
    public final String accessToken;
    /** The user the request was attributed to (by token, id token, password or meta), or null. */
    public final String userId;
    /** Signing fields: query __request_timestamp and __request_userid, header X-token-v2. */
    public final String requestTimestamp;
    public final String requestUserId;
    public final String tokenV2;
    /** Query and form parameters, without access_token and the two __request_ fields. */
    public final Map<String, List<String>> params;

    Recorded(String kind, Call call, int status, String userId) {
        this.kind = kind;
        this.method = call.method;
        this.path = call.path;
        this.status = status;
        this.accessToken = call.accessToken;
        this.userId = userId;
        this.requestTimestamp = call.requestTimestamp;
        this.requestUserId = call.requestUserId;
        this.tokenV2 = call.tokenV2;
        this.params = Collections.unmodifiableMap(call.params);
    }

    /** The first value of a parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated parameter (such as purchase_tokens[]), never null. */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    @Override
    public String toString() {
        return kind + " " + method + " " + path + " -> " + status + " user=" + userId + " " + params;
    }
}
