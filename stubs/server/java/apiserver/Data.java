// Replacement of the app's API server for tests and runs: the model of its data file
// (apiserver/data.json on the class path), read once with Gson.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {
    static final String RESOURCE = "/apiserver/data.json";

    /** AppConfigResponse fields; "{base}" in admediator stands for the server's base URL. */
    StartupConfig startupConfig = new StartupConfig();
    /** The web address a restore with an unknown password is sent to ("{base}" as above). */
    String needHost = "{base}/";
    List<UserEntry> users = new ArrayList<>();
    /** Ad units by name, in the wire form of AdmediatorRotationResponse.Unit. */
    Map<String, JsonObject> units = new LinkedHashMap<>();
    /** Placements by placement id. */
    Map<String, Placement> placements = new LinkedHashMap<>();
    /** Conversion event conditions as sent, plus the server-side filters countries and install_max_days. */
    List<JsonObject> conversionConditions = new ArrayList<>();
    List<Product> products = new ArrayList<>();

    static final class StartupConfig {
        String admediator;
        String suggestedRegistrationType;
        boolean ilrdLoggingEnabled;
        boolean gdprEnabled;
    }

    static final class UserEntry {
        String id;
        String regless_password;
        String google_id_token;
        String gender;
        String age;
        String region;
        String photo;
    }

    static final class Placement {
        String group;
        List<String> units = new ArrayList<>();
    }

    static final class Product {
        String id;
        String type;
        boolean trial;
    }

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Data.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
