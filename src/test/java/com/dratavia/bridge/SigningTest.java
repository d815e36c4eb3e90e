/*
 * Recomputes request signatures inside the test and compares them with what the app produces. One
 * source is the reply to the sign bridge command; the other is the tokenV2 the test server records
 * for real API calls. sign builds the HMAC-SHA256 key and message in the form the class comment
 * gives. The request tests first take the parts the app chose, such as the timestamp and device
 * id, from the server's record and then recompute the signature from them.
 */
package com.dratavia.bridge;

import static org.junit.Assert.assertEquals;

import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import apiserver.ApiServer;
import apiserver.Recorded;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The signature, recomputed from its documented form: HMAC-SHA256 keyed with the UTF-8 of the app's
 * key3 followed by its seed as 4 big-endian bytes, over "path\nparams\nbody\naccess token", the params
 * sorted by name as name=value joined by "&"; lowercase hex.
 */
@RunWith(AppTestRunner.class)
public class SigningTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String sign(String path, String params, String body, String token) throws Exception {
        byte[] secret = "PANDA_SIGN_SECRET".getBytes(StandardCharsets.UTF_8);
        byte[] key = new byte[secret.length + 4]; // seed 0
        System.arraycopy(secret, 0, key, 0, secret.length);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // The message joins path, params, body and token with newlines. Each of the 32 digest
        // bytes becomes two lowercase hex digits, 64 characters in all.
        for (byte b : mac.doFinal((path + "\n" + params + "\n" + body + "\n" + token).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void signCommandSignsThePagesParams() throws Exception {
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        // The page sends its params out of order, with a null and a number. The expected form
        // sorts them as a, b, n, leaves the space in x y as it is, writes 1 as 1 and the null as
        // an empty value, with body and token empty.
        assertEquals("{ 'token': '" + sign("/api/photos", "a=1&b=x y&n=", "", "") + "' }",
                page.ask("sign", "{\"url\":\"/api/photos\",\"params\":{\"b\":\"x y\",\"n\":null,\"a\":1}}"));
        // A missing url is read as an empty path.
        assertEquals("{ 'token': '" + sign("", "a=1", "", "") + "' }", page.ask("sign", "{\"params\":{\"a\":1}}"));
    }

    @Test
    public void apiRequestsCarryTheirSignature() throws Exception {
        // Stored before the activity opens, so update_access_token calls restore with this token
        // and password.
        String token = PageBridge.signIn(server, "1001", "rl-pass-1001");
        PageBridge<MainActivity> page = PageBridge.open(MainActivity.class);
        page.ask("update_access_token", "{}");

        // The token and its access_token query param are not signed params; the two added ones are.
        Recorded r = server.records(Recorded.RESTORE).get(0);
        assertEquals(token, r.accessToken);
        assertEquals("1001", r.requestUserId);
        // The timestamp and device id come from the server's record, so only the signing itself is
        // compared.
        assertEquals(sign("/api/auth/restore", "__request_timestamp=" + r.requestTimestamp + "&__request_userid=1001&device_id="
                + r.param("device_id") + "&regless_password=rl-pass-1001", "", token), r.tokenV2);
    }

    @Test
    public void aRepeatedNameSignsItsFirstValueAndTheBodyIsSigned() throws Exception {
        String token = PageBridge.signIn(server, "1001", "rl-pass-1001");
        // The call factory of the app's own Retrofit instance is used, so this raw request is
        // signed as the app's requests are.
        TestHost.networkManager().retrofit.callFactory().newCall(new Request.Builder()
                .url(server.baseUrl() + "/api/saveBICountry?z=2&z=1")
                .post(new FormBody.Builder().add("country", "DE").build()).build()).execute().close();

        Recorded r = server.records(Recorded.BI_COUNTRY).get(0);
        // Of z=2&z=1 only z=2 enters the signed params. The two added params sort before it, and
        // the form body is signed as its encoded text country=DE.
        assertEquals(sign("/api/saveBICountry", "__request_timestamp=" + r.requestTimestamp + "&__request_userid=1001&z=2",
                "country=DE", token), r.tokenV2);
    }
}
