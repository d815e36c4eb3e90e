/*
 * Builds the networking stack for Dagger: one singleton OkHttp client, a Retrofit instance on top
 * of it, and the AppApi and Api service objects created from that Retrofit, all bound under the
 * RegisteredOkHttp qualifier. Each request passes through two interceptors in the order they are
 * added. The first points the request at the routing manager's current API origin. The second adds
 * headers, the stored access token, a request signature and stage cookies. The routing manager and
 * shared preferences are read on every request, so changes to them apply without rebuilding the
 * client.
 */
package com.dratavia.dagger.modules

import android.text.TextUtils
import com.dratavia.fsWebView.FsWebViewUtils
import com.dratavia.managers.FsRoutingManager
import com.dratavia.network.Api
import com.dratavia.network.AppApi
import com.dratavia.utils.PndSignature
import com.dratavia.utils.SharedPrefs
import com.dratavia.utils.getLanguage
import com.google.gson.GsonBuilder
import com.pridatra.signapp.PNDSign
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
class NetworkModule {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PreregOkHttp

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RegisteredOkHttp

    @Provides
    @Singleton
    @RegisteredOkHttp
    fun provideOkHttp(mRoutingManager: FsRoutingManager, pndSign: PNDSign): OkHttpClient {
        // Connect, read and write timeouts are each 10 seconds, and redirects over both HTTP and
        // HTTPS are followed.
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(10, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS)
        okHttpBuilder.followRedirects(true)
        okHttpBuilder.followSslRedirects(true)

        // Runs before the header interceptor, so the signing step below sees the rewritten host.
        // Scheme, host and port are swapped; the path stays as built.
        okHttpBuilder.addInterceptor { chain ->
            var req: Request = chain.request()

            // Заменяем host из урла на актуальный
            val origin = mRoutingManager.apiOrigin
            // A malformed or empty origin parses to null, and the request then goes to the URL it
            // was built with.
            val apiHost = origin.toHttpUrlOrNull()
            if (apiHost != null) {
                val url = req.url.newBuilder()
                    .scheme(apiHost.scheme)
                    .host(apiHost.host)
                    .port(apiHost.port)
                    .build()
                req = req.newBuilder().url(url).build()
            }
            chain.proceed(req)
        }
        okHttpBuilder.addInterceptor { chain ->
            var request = chain.request()

            // Both builders start as copies of the incoming request; nothing they gather is
            // applied until the request is rebuilt further down.
            val requestBuilder = request.newBuilder()
            val urlBuilder = request.url.newBuilder()

            // addHeader appends, so a header the service method already set is sent alongside this
            // value rather than replaced.
            requestBuilder.addHeader("User-Agent", FsWebViewUtils.getUserAgent())
            requestBuilder.addHeader("Accept", "application/json")
            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.addHeader("Accept-Language", getLanguage())

            // The empty default makes a missing token skip both the header and the access_token
            // query parameter.
            val accessToken = SharedPrefs.getAuthorizedPrefs().getString("access_token", "")
            if (!TextUtils.isEmpty(accessToken)) {
                requestBuilder.addHeader("X-Oapi-Access-Token", accessToken!!)
                urlBuilder.addQueryParameter("access_token", accessToken)
            }

            // Signed parameters are read from the URL as it arrived, so access_token and the two
            // __request_ parameters added here are not among them. The TreeMap orders keys
            // alphabetically, and for a repeated key only its first value is kept.
            val oapiUrl = request.url
            val params: MutableMap<String, String?> = TreeMap()
            for (key in oapiUrl.queryParameterNames) {
                params[key] = oapiUrl.queryParameter(key)
            }

            val signature = PndSignature(pndSign, oapiUrl.encodedPath, accessToken, params, request.body)
            val reqTimestamp = signature.reqTimestamp
            val userId = signature.userIdStr
            // Timestamp and user id are taken from the signature object, so the query carries the
            // values it holds.
            urlBuilder.addQueryParameter("__request_timestamp", reqTimestamp.toString())
            urlBuilder.addQueryParameter("__request_userid", userId)

            val token = signature.calculateRequestToken()
            // A null token only leaves the header out; the request still goes ahead.
            if (token != null) {
                requestBuilder.addHeader("X-token-v2", token)
            }

            // A Cookie header is sent only when at least one value applies; with both it reads
            // stage_token=T; oapi_stage=S.
            val cookies: MutableList<String?> = ArrayList()
            val stageToken = SharedPrefs.getAdminPrefs().getString("stage_token", "")
            if (!TextUtils.isEmpty(stageToken)) {
                cookies.add("stage_token=$stageToken")
            }

            val oapiHost = mRoutingManager.server
            if (mRoutingManager.environment == "stage" && !TextUtils.isEmpty(oapiHost)) {
                cookies.add("oapi_stage=$oapiHost")
            }

            if (cookies.size > 0) {
                val cookie = TextUtils.join("; ", cookies)
                requestBuilder.addHeader("Cookie", cookie)
            }

            request = requestBuilder.url(urlBuilder.build()).build()

            chain.proceed(request)
        }
        return okHttpBuilder.build()
    }

    /**
     * This is not a singleton, so each injection builds a new Retrofit on the shared client with
     * the apiOrigin of that moment, whose host the first interceptor replaces per request.
     * Retrofit.Builder rejects a base URL whose path lacks a trailing slash.
     */
    @Provides
    @RegisteredOkHttp
    fun provideRetrofit(@RegisteredOkHttp okHttpClient: OkHttpClient, mRoutingManager: FsRoutingManager): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(mRoutingManager.apiOrigin)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .build()
    }

    @Provides
    fun provideAppApi(@RegisteredOkHttp retrofit: Retrofit): AppApi {
        return retrofit.create(AppApi::class.java)
    }

    @Provides
    fun provideApi(@RegisteredOkHttp retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }
}
