// Replacement of the app's API server for tests and runs: an HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) that serves the endpoints the app calls from its data file
// (apiserver/data.json) and from what it is told and has recorded (users, access tokens, push
// subscriptions, purchases). Every method is thread-safe.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer {
    /** The purchase signature: Google Play signs purchase data with RSA; this server has its own key. */
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    final Data data;
    private final SecureRandom random = new SecureRandom();
    /**
     * Each ApiServer generates its own key pair, so a signature from signPurchase verifies only in
     * the instance that made it, unlike Google Play, whose signing key stays the same for an app.
     */
    private final KeyPair purchaseKeys;

    private final Map<String, User> users = new LinkedHashMap<>();
    /** Access token to user id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Push token to the id of the user it was subscribed for ("" when none was signed in). */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<Recorded> records = new ArrayList<>();
    private String registrationType;
    private int nextUserId;
    private int nextPurchaseId = 1;

    private HttpServer server;
    private ExecutorService executor;
    private volatile int port = -1;

    public ApiServer() {
        data = Data.load();
        for (Data.UserEntry u : data.users) {
            putUser(new User(u.id, u.regless_password, u.google_id_token, u.gender, u.age, u.region, u.photo));
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            purchaseKeys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle

    /** Listens on 127.0.0.1 at the given port (0: any free port). */
    public synchronized ApiServer start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started on port " + this.port);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", new Endpoints(this));
        s.start();
        server = s;
        this.port = s.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            port = -1;
        }
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:PORT, without a trailing slash (the app appends /curvy/billing/ to it). */
    public String baseUrl() {
        if (port < 0) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + port;
    }

    // ---------------------------------------------------------------------------------------------
    // Accounts and tokens

    /** A new user that the Google id token signs in. */
    public User addGoogleAccount(String idToken, String gender, String age) {
        return addUser(idToken, gender, age);
    }

    /** A new regless user (pass its id, password and newAccessToken(id) to set_credentials). */
    public User addReglessUser(String gender, String age) {
        return addUser(null, gender, age);
    }

    private synchronized User addUser(String idToken, String gender, String age) {
        if (idToken != null && userByGoogleIdToken(idToken) != null) {
            throw new IllegalArgumentException("id token already known: " + idToken);
        }
        User user = new User(String.valueOf(nextUserId), "rl-" + randomHex(8), idToken, gender, age, "", "false");
        putUser(user);
        return user;
    }

    private void putUser(User user) {
        users.put(user.id, user);
        try {
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.id) + 1);
        } catch (NumberFormatException ignored) {
        }
    }

    /** A fresh access token for the user; earlier ones stay valid until revoked. */
    public synchronized String newAccessToken(String userId) {
        if (!users.containsKey(userId)) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        String token = randomHex(16);
        tokens.put(token, userId);
        return token;
    }

    /** Requests that send this token get 401 from now on. */
    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByToken(String token) {
        return user(tokens.get(token));
    }

    synchronized String userIdForToken(String token) {
        return tokens.get(token);
    }

    synchronized User userByGoogleIdToken(String idToken) {
        for (User u : users.values()) {
            if (u.googleIdToken != null && u.googleIdToken.equals(idToken)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByPassword(String password) {
        for (User u : users.values()) {
            if (u.reglessPassword != null && u.reglessPassword.equals(password)) {
                return u;
            }
        }
        return null;
    }

    /** Deletes the user with its tokens and push subscriptions. */
    synchronized void unregister(String userId) {
        users.remove(userId);
        tokens.values().removeIf(userId::equals);
        subscriptions.values().removeIf(userId::equals);
    }

    // ---------------------------------------------------------------------------------------------
    // Start-up config

    /** Overrides the data file's suggestedRegistrationType ("google" or "regless"); null resets it. */
    public synchronized void setRegistrationType(String type) {
        registrationType = type;
    }

    synchronized String registrationType() {
        return registrationType != null ? registrationType : data.startupConfig.suggestedRegistrationType;
    }

    /** Replaces {base} with this server's base URL. */
    String expand(String value) {
        return value == null ? null : value.replace("{base}", baseUrl());
    }

    // ---------------------------------------------------------------------------------------------
    // Push subscriptions

    /** The current subscriptions: push token to user id ("" when none was signed in). */
    public synchronized Map<String, String> subscriptions() {
        return new LinkedHashMap<>(subscriptions);
    }

    synchronized void subscribe(String pushToken, String userId) {
        subscriptions.put(pushToken, userId == null ? "" : userId);
    }

    synchronized boolean unsubscribe(String pushToken) {
        return subscriptions.remove(pushToken) != null;
    }

    // ---------------------------------------------------------------------------------------------
    // Purchases

    /** The signature this server accepts for a purchase's data (its originalJson), Base64. */
    public String signPurchase(String originalJson) {
        try {
            Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
            s.initSign(purchaseKeys.getPrivate());
            s.update(originalJson.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean verifyPurchase(String originalJson, String signature) {
        try {
            Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
            s.initVerify(purchaseKeys.getPublic());
            s.update(originalJson.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public synchronized List<Purchase> purchases() {
        return new ArrayList<>(purchases);
    }

    synchronized Purchase purchaseByToken(String purchaseToken) {
        for (Purchase p : purchases) {
            if (p.purchaseToken.equals(purchaseToken)) {
                return p;
            }
        }
        return null;
    }

    /** Whether the user has bought the product before (a trial is granted once). */
    synchronized boolean hasBought(String userId, String productId) {
        for (Purchase p : purchases) {
            if (p.productId.equals(productId) && p.userId() != null && p.userId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    synchronized String newPurchaseId() {
        return "srv-" + nextPurchaseId++;
    }

    synchronized void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /**
     * The purchases a restore names: by purchase token, or by product id when bought on the same
     * device or by the same user (the app sends product ids in purchase_tokens[]).
     */
    synchronized List<Purchase> restorable(List<String> tokensOrProducts, String userId, String deviceId) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases) {
            for (String v : tokensOrProducts) {
                boolean byToken = p.purchaseToken.equals(v);
                boolean byProduct = p.productId.equals(v)
                        && ((!Call.empty(deviceId) && deviceId.equals(p.deviceId))
                        || (!Call.empty(userId) && userId.equals(p.userId())));
                if ((byToken || byProduct) && !found.contains(p)) {
                    found.add(p);
                }
            }
        }
        return found;
    }

    // ---------------------------------------------------------------------------------------------
    // Records

    public synchronized List<Recorded> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<Recorded> records(String kind) {
        List<Recorded> result = new ArrayList<>();
        for (Recorded r : records) {
            if (r.kind.equals(kind)) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Waits until at least count records of the kind exist or the timeout passes, and returns the
     * records of that kind (fewer than count after a timeout).
     */
    public synchronized List<Recorded> awaitRecords(String kind, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        List<Recorded> found = records(kind);
        while (found.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            wait(left);
            found = records(kind);
        }
        return found;
    }

    /** Forgets what was recorded (users, tokens, subscriptions and purchases stay). */
    public synchronized void clearRecords() {
        records.clear();
    }

    synchronized void record(Recorded record) {
        records.add(record);
        notifyAll();
    }

    // ---------------------------------------------------------------------------------------------

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
