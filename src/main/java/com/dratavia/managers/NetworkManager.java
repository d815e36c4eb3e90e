/*
 * Builds the Retrofit client that app API calls go through, with an interceptor that decorates
 * every request. The constructor first injects the signer and routing manager. createNew then
 * builds an OkHttp client whose interceptor adds the user agent, access token, signature
 * parameters and stage cookies. The base URL is read only in createNew, so a changed API domain
 * takes effect only after createNew runs again. getAdmediatorApi derives a second API from the
 * same client with another base URL.
 */
package com.dratavia.managers;

import android.text.TextUtils;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebViewUtils;
import com.dratavia.network.AdmediatoApi;
import com.dratavia.network.AppApi;
import com.dratavia.utils.PndSignature;
import com.dratavia.utils.SharedPrefs;
import com.google.gson.GsonBuilder;
import com.pridatra.signapp.PNDSign;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager implements BaseManager {
    public Retrofit retrofit;
    private AppApi mAppApi;

    @Inject
    PNDSign pndSign;
    @Inject
    FsRoutingManager routingManager;

    public NetworkManager() {
        App.getAppComponent().inject(this);
        // createNew reads routingManager and, through the interceptor, pndSign, so injection must
        // come first.
        createNew();
    }

    public void createNew() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        // The interceptor runs for every request, so the token and cookies are read from
        // preferences at send time, not when the client is built.
        builder.addInterceptor(chain -> {
            // Вытаскиваем нужное
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            HttpUrl.Builder url = request.url().newBuilder();

            // Добавляем нужное в заголовки
            String userAgent = FsWebViewUtils.getUserAgent();
            requestBuilder.addHeader("User-Agent", userAgent);

            String accessToken = SharedPrefs.getAuthorizedPrefs().getString("access_token", "");
            // With no token, neither the header nor the access_token query parameter is added.
            if (!TextUtils.isEmpty(accessToken)) {
                requestBuilder.addHeader("X-Oapi-Access-Token", accessToken);
                url.addQueryParameter("access_token", accessToken);
            }

            // А теперь добавим подпись
            HttpUrl requestUrl = request.url();
            // A TreeMap keeps parameters sorted by name, and queryParameter returns only the first
            // value of a repeated name.
            TreeMap<String, String> getParams = new TreeMap<>();
            for (String param : requestUrl.queryParameterNames()) {
                getParams.put(param, requestUrl.queryParameter(param));
            }

            PndSignature signature = new PndSignature(pndSign, requestUrl.encodedPath(), accessToken, getParams, request.body(), true);
            long timestamp = signature.getReqTimestamp();
            String userId = signature.getUserIdStr();

            url.addQueryParameter("__request_timestamp", String.valueOf(timestamp));
            url.addQueryParameter("__request_userid", userId);

            String token = signature.calculateRequestToken();
            // When the signature yields null, the X-token-v2 header is left out and the request is
            // still sent.
            if (token != null) {
                requestBuilder.addHeader("X-token-v2", token);
            }

            // Куки
            List<String> cookies = new ArrayList<>();
            final String stageToken = SharedPrefs.getAdminPrefs().getString("stage_token", "");
            if (!TextUtils.isEmpty(stageToken)) {
                cookies.add("stage_token=" + stageToken);
            }

            final String server = routingManager.getServer();
            // oapi_stage is sent only in the stage environment with a non-empty server, while
            // stage_token is sent in any environment.
            if (routingManager.getEnvironment().equals(FsRoutingManager.ENV_STAGE) && !TextUtils.isEmpty(server)) {
                cookies.add("oapi_stage=" + server);
            }

            if (cookies.size() > 0) {
                // If both are present the header reads "stage_token=abc; oapi_stage=2".
                String cookie = TextUtils.join("; ", cookies);
                requestBuilder.addHeader("Cookie", cookie);
            }

            // Построение запроса
            requestBuilder.url(url.build());
            return chain.proceed(requestBuilder.build());
        });

        // Создаём клиент
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(routingManager.getApiOrigin())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .build();

        // Replaces the cached AppApi, and callers already holding the old one keep using the old
        // client.
        mAppApi = retrofit.create(AppApi.class);
    }

    public AppApi getAppApi() {
        return mAppApi;
    }

    /**
     * Built on each call on the admediator host that the start-up config stored, with this client.
     */
    public AdmediatoApi getAdmediatorApi() {
        String host = SharedPrefs.getAdminPrefs().getString(SharedPrefs.KEY_ADMEDIATOR_HOST, FsRoutingManager.ADMEDIATOR_DEFAULT_HOST);
        // newBuilder keeps this client and converter, so admediator calls also get the token,
        // signature and cookies, and a new proxy is created on every call.
        return retrofit.newBuilder().baseUrl(host.replace(" ", "")).build().create(AdmediatoApi.class);
    }
}
