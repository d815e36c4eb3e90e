// Replacement of the app's API server for tests and runs: one request as the app sends it (query
// and url-encoded form parameters, the access token, the signing fields) and its JSON answer.
package apiserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final HttpExchange exchange;
    final String method;
    /** The request path with repeated slashes collapsed. */
    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final String accessToken;
    final String requestTimestamp;
    final String requestUserId;
    final String tokenV2;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        // A base URL ending in "/" gives "//curvy/billing/...", which URI parses as an authority.
        URI uri = exchange.getRequestURI();
        String raw = uri.getScheme() == null && uri.getRawAuthority() != null
                ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        this.path = raw.replaceAll("/{2,}", "/");
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            // Retrofit's @FormUrlEncoded bodies; the app sends no other kind.
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String headerToken = exchange.getRequestHeaders().getFirst("X-Oapi-Access-Token");
        String queryToken = first(params.remove("access_token"));
        this.accessToken = empty(headerToken) ? (empty(queryToken) ? null : queryToken) : headerToken;
        this.requestTimestamp = first(params.remove("__request_timestamp"));
        this.requestUserId = first(params.remove("__request_userid"));
        this.tokenV2 = exchange.getRequestHeaders().getFirst("X-token-v2");
    }

    String param(String name) {
        return first(params.get(name));
    }

    List<String> all(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    void reply(int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static void parse(String encoded, Map<String, List<String>> into) {
        if (empty(encoded)) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
