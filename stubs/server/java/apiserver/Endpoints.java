// Replacement of the app's API server for tests and runs: its endpoints. Paths, methods,
// parameter names and answer shapes follow the app's Retrofit interfaces (AppApi, Api,
// AdmediatoApi, BillingNetworkManager) and the response classes the app reads.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Endpoints implements HttpHandler {
    /** NONE: a token is not needed and an unknown one is ignored; OPTIONAL: a sent token must be
     *  known; REQUIRED: a known token must be sent. */
    private enum Auth { NONE, OPTIONAL, REQUIRED }

    private interface Handler {
        Answer handle(Call call, String userId) throws IOException;
    }

    private static final class Route {
        final String method;
        final Auth auth;
        final String kind;
        final Handler handler;

        Route(String method, Auth auth, String kind, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.kind = kind;
            this.handler = handler;
        }
    }

    /** An answer and the user it is attributed to. */
    private static final class Answer {
        final int status;
        final JsonElement body;
        final String userId;

        Answer(int status, JsonElement body, String userId) {
            this.status = status;
            this.body = body;
            this.userId = userId;
        }
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final ApiServer server;
    private final Map<String, Route> routes = new HashMap<>();

    Endpoints(ApiServer server) {
        this.server = server;
        routes.put("/api/getStartupConfig", new Route("GET", Auth.NONE, Recorded.STARTUP_CONFIG, this::startupConfig));
        routes.put("/api/auth/login", new Route("POST", Auth.NONE, Recorded.LOGIN, this::login));
        routes.put("/api/auth/restore", new Route("GET", Auth.NONE, Recorded.RESTORE, this::restore));
        routes.put("/api/auth/unregister", new Route("POST", Auth.REQUIRED, Recorded.UNREGISTER, this::unregister));
        routes.put("/api/push/subscribe", new Route("GET", Auth.OPTIONAL, Recorded.PUSH_SUBSCRIBE, this::subscribe));
        routes.put("/api/push/unsubscribe", new Route("GET", Auth.OPTIONAL, Recorded.PUSH_UNSUBSCRIBE, this::unsubscribe));
        routes.put("/api/saveUserMeta", new Route("POST", Auth.OPTIONAL, Recorded.USER_META, this::saved));
        routes.put("/api/saveBICountry", new Route("POST", Auth.OPTIONAL, Recorded.BI_COUNTRY, this::biCountry));
        routes.put("/api/auth.sessionStarted", new Route("POST", Auth.OPTIONAL, Recorded.SESSION_STARTED, this::saved));
        routes.put("/api/v1/sdk/rotation/", new Route("GET", Auth.NONE, Recorded.ROTATION, this::rotation));
        routes.put("/api/conversionEvents/getConfig", new Route("POST", Auth.OPTIONAL, Recorded.CONVERSION_CONFIG, this::conversionConfig));
        // The billing client sends no token; the purchase's meta names the user.
        routes.put("/curvy/billing/android/buy/", new Route("POST", Auth.NONE, Recorded.BUY, this::buy));
        routes.put("/curvy/billing/android/restore/", new Route("POST", Auth.NONE, Recorded.RESTORE_PURCHASES, this::restorePurchases));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Answer answer = dispatch(call);
            server.record(new Recorded(answer.status < 400 ? routes.get(call.path).kind : Recorded.REJECTED,
                    call, answer.status, answer.userId));
            call.reply(answer.status, answer.body);
        } finally {
            exchange.close();
        }
    }

    private Answer dispatch(Call call) {
        Route route = routes.get(call.path);
        if (route == null) {
            return error(404, "404", "No such endpoint", null);
        }
        if (!route.method.equals(call.method)) {
            return error(405, "405", "Method not allowed", null);
        }
        String userId = call.accessToken == null ? null : server.userIdForToken(call.accessToken);
        boolean unknownToken = call.accessToken != null && userId == null;
        if ((route.auth == Auth.OPTIONAL && unknownToken) || (route.auth == Auth.REQUIRED && userId == null)) {
            return error(401, "401", "Unknown or missing access token", null);
        }
        try {
            return route.handler.handle(call, userId);
        } catch (Exception e) {
            return error(500, "500", String.valueOf(e), userId);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // AppApi

    /** GET /api/getStartupConfig?device_id=&bi_country_code= : AppConfigResponse. */
    private Answer startupConfig(Call call, String userId) {
        Data.StartupConfig c = server.data.startupConfig;
        JsonObject o = new JsonObject();
        o.addProperty("admediator", server.expand(c.admediator));
        o.addProperty("suggestedRegistrationType", server.registrationType());
        o.addProperty("ilrdLoggingEnabled", c.ilrdLoggingEnabled);
        o.addProperty("gdprEnabled", c.gdprEnabled);
        return new Answer(200, o, userId);
    }

    /** POST form type=google, id_token, device_id : LoginResponse; an unknown account gets no data. */
    private Answer login(Call call, String userId) {
        if (!"google".equals(call.param("type"))) {
            return error(400, "400", "Unsupported login type", userId);
        }
        User user = Call.empty(call.param("id_token")) ? null : server.userByGoogleIdToken(call.param("id_token"));
        if (user == null) {
            return new Answer(200, new JsonObject(), null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("access_token", server.newAccessToken(user.id));
        d.addProperty("regless_password", user.reglessPassword);
        d.addProperty("host", server.baseUrl());
        d.addProperty("user_id", user.id);
        d.addProperty("gender", user.gender);
        d.addProperty("age", user.age);
        d.addProperty("region", user.region);
        d.addProperty("photo", user.photo);
        return new Answer(200, data(d), user.id);
    }

    /** GET ?regless_password=&device_id= : RestoreResponse, data or the "302" error with need_host. */
    private Answer restore(Call call, String userId) {
        String password = call.param("regless_password");
        User user = Call.empty(password) ? null : server.userByPassword(password);
        if (user == null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("need_host", server.expand(server.data.needHost));
            JsonObject e = new JsonObject();
            e.addProperty("title", "User not found");
            e.addProperty("code", "302");
            e.add("meta", meta);
            JsonArray errors = new JsonArray();
            errors.add(e);
            JsonObject o = new JsonObject();
            o.add("errors", errors);
            return new Answer(200, o, userId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("access_token", server.newAccessToken(user.id));
        d.addProperty("user_id", user.id);
        return new Answer(200, data(d), user.id);
    }

    /** POST ?source= with the user's token: deletes the profile. */
    private Answer unregister(Call call, String userId) {
        server.unregister(userId);
        return success(userId);
    }

    /** GET ?token=<push token>: subscribes it for the signed-in user (or for nobody). */
    private Answer subscribe(Call call, String userId) {
        String pushToken = call.param("token");
        if (Call.empty(pushToken)) {
            return error(400, "400", "token is required", userId);
        }
        server.subscribe(pushToken, userId);
        return success(userId);
    }

    /** GET ?token=<push token>. The app sends it after its own token is cleared. */
    private Answer unsubscribe(Call call, String userId) {
        String pushToken = call.param("token");
        if (Call.empty(pushToken)) {
            return error(400, "400", "token is required", userId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        d.addProperty("unsubscribed", server.unsubscribe(pushToken));
        return new Answer(200, data(d), userId);
    }

    /** saveUserMeta (adv_id, device_id) and auth.sessionStarted (sessionId, ...): recorded only. */
    private Answer saved(Call call, String userId) {
        return success(userId);
    }

    /** POST form country. */
    private Answer biCountry(Call call, String userId) {
        if (Call.empty(call.param("country"))) {
            return error(400, "400", "country is required", userId);
        }
        return success(userId);
    }

    // ---------------------------------------------------------------------------------------------
    // AdmediatoApi

    /**
     * GET ?token=&app_id=&placement_id=&user_id=&version_app=&country_code=&no_cache= :
     * AdmediatorRotationResponse with the placement's units, best predicted revenue first.
     */
    private Answer rotation(Call call, String userId) {
        JsonObject o = new JsonObject();
        Data.Placement placement = server.data.placements.get(call.param("placement_id"));
        if (placement == null) {
            o.addProperty("error", "Unknown placement " + call.param("placement_id"));
            o.addProperty("ret", 1);
            o.add("data", new JsonArray());
            return new Answer(200, o, userId);
        }
        List<JsonObject> units = new ArrayList<>();
        for (String name : placement.units) {
            JsonObject unit = server.data.units.get(name);
            if (unit != null) {
                units.add(unit.deepCopy());
            }
        }
        units.sort((a, b) -> Double.compare(revenue(b), revenue(a)));
        JsonArray list = new JsonArray();
        units.forEach(list::add);
        JsonObject meta = new JsonObject();
        meta.addProperty("group", placement.group);
        o.addProperty("ret", 0);
        o.add("data", list);
        o.add("meta", meta);
        return new Answer(200, o, userId);
    }

    private static double revenue(JsonObject unit) {
        try {
            return Double.parseDouble(unit.get("predicted_revenue").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Api

    /**
     * POST form first_open_time, bi_country_code, adv_id : BaseResponse, data = the conditions
     * that apply to the country and to the install's age. Server-side filter keys are not sent.
     */
    private Answer conversionConfig(Call call, String userId) {
        String country = call.param("bi_country_code");
        long firstOpen = parseLong(call.param("first_open_time"));
        // The tracker's first-open time may be in seconds or in milliseconds.
        long firstOpenMs = firstOpen > 0 && firstOpen < 100_000_000_000L ? firstOpen * 1000 : firstOpen;
        JsonArray list = new JsonArray();
        for (JsonObject c : server.data.conversionConditions) {
            if (c.has("countries") && !contains(c.getAsJsonArray("countries"), country)) {
                continue;
            }
            if (c.has("install_max_days") && firstOpenMs > 0
                    && System.currentTimeMillis() - firstOpenMs > c.get("install_max_days").getAsLong() * DAY_MS) {
                continue;
            }
            JsonObject sent = c.deepCopy();
            sent.remove("countries");
            sent.remove("install_max_days");
            list.add(sent);
        }
        return new Answer(200, data(list), userId);
    }

    private static boolean contains(JsonArray countries, String country) {
        for (JsonElement e : countries) {
            if (e.getAsString().equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // BillingNetworkManager (base URL <api origin>/curvy/billing/)

    /**
     * POST form data (purchase JSON), signature, meta (JSON), sku : {data: {type, id},
     * webhook_data: {...}}. The signature must be signPurchase(data); the product must be in the
     * data file; the purchase must be in state purchased.
     */
    private Answer buy(Call call, String userId) {
        JsonObject purchaseJson = parseObject(call.param("data"));
        JsonObject meta = parseObject(call.param("meta"));
        if (purchaseJson == null || meta == null) {
            return error(400, "invalid_data", "data and meta must be JSON objects", userId);
        }
        String buyer = string(meta, "rl_id");
        if (Call.empty(call.param("signature")) || !server.verifyPurchase(call.param("data"), call.param("signature"))) {
            return error(400, "invalid_signature", "The purchase signature does not match its data", buyer);
        }
        String productId = string(purchaseJson, "productId");
        if (productId == null && purchaseJson.has("productIds") && purchaseJson.getAsJsonArray("productIds").size() > 0) {
            productId = purchaseJson.getAsJsonArray("productIds").get(0).getAsString();
        }
        Data.Product product = productId == null ? null : server.data.product(productId);
        String purchaseToken = string(purchaseJson, "purchaseToken");
        if (product == null || Call.empty(purchaseToken)) {
            return error(400, "invalid_purchase", "Unknown product or missing purchase token", buyer);
        }
        if (purchaseJson.has("purchaseState") && purchaseJson.get("purchaseState").getAsInt() != 0) {
            return error(400, "not_purchased", "The purchase is not in the purchased state", buyer);
        }
        Purchase purchase;
        boolean isNew;
        synchronized (server) {
            purchase = server.purchaseByToken(purchaseToken);
            isNew = purchase == null;
            if (isNew) {
                String orderId = string(purchaseJson, "orderId");
                boolean trial = product.trial && !server.hasBought(buyer, product.id);
                purchase = new Purchase(Call.empty(orderId) ? server.newPurchaseId() : orderId, product.id,
                        product.type, purchaseToken, string(meta, "placement"), string(meta, "rl_device_id"),
                        trial, buyer);
                server.addPurchase(purchase);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", purchase.type);
        d.addProperty("id", purchase.id);
        JsonObject webhook = new JsonObject();
        webhook.addProperty("id", purchase.id);
        webhook.addProperty("type", purchase.type);
        webhook.addProperty("product_id", purchase.productId);
        webhook.addProperty("user_id", purchase.userId());
        webhook.addProperty("placement", purchase.placement);
        webhook.addProperty("is_trial", purchase.trial);
        webhook.addProperty("is_new_purchase", isNew);
        JsonObject o = data(d);
        o.add("webhook_data", webhook);
        return new Answer(200, o, buyer);
    }

    /**
     * POST form meta (JSON), purchase_tokens[] (repeated) : {data: {restored: [{type, id,
     * product_id}]}}. Restored purchases move to the meta's rl_id.
     */
    private Answer restorePurchases(Call call, String userId) {
        JsonObject meta = parseObject(call.param("meta"));
        if (meta == null) {
            return error(400, "invalid_data", "meta must be a JSON object", userId);
        }
        String user = string(meta, "rl_id");
        JsonArray restored = new JsonArray();
        for (Purchase p : server.restorable(call.all("purchase_tokens[]"), user, string(meta, "rl_device_id"))) {
            if (!Call.empty(user)) {
                p.setUserId(user);
            }
            JsonObject r = new JsonObject();
            r.addProperty("type", p.type);
            r.addProperty("id", p.id);
            r.addProperty("product_id", p.productId);
            restored.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("restored", restored);
        return new Answer(200, data(d), user);
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonObject data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static Answer success(String userId) {
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return new Answer(200, data(d), userId);
    }

    /** The errors form of RestoreResponse: {errors: [{title, code}]}. */
    private static Answer error(int status, String code, String title, String userId) {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return new Answer(status, o, userId);
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement e = json == null ? null : JsonParser.parseString(json);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
