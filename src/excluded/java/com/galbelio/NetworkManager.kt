/*
 * Declares a Retrofit HTTP API that posts purchase data and restores purchases, plus a companion
 * factory that builds its implementation. create sets up an OkHttp client with 10-second timeouts
 * and body logging, a lenient Gson converter and an RxJava 2 call adapter. Each call therefore
 * returns an Observable that sends its form-encoded POST only when subscribed.
 */
package com.galbelio

import com.google.gson.GsonBuilder

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NetworkManager {

    companion object NetworkService {

        fun create(endpointUrl: String): NetworkManager {
            val TIME_OUT = 10L
            val logging = HttpLoggingInterceptor()
            // BODY level logs full request and response bodies, including the purchase data and
            // signature fields below.
            logging.level = HttpLoggingInterceptor.Level.BODY
            val httpClient = OkHttpClient.Builder()
            httpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            httpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS)
            httpClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            httpClient.addInterceptor(logging)
            val gson = GsonBuilder()
                    .setLenient()
                    .create()
            val retrofit = Retrofit.Builder()
                    .baseUrl(endpointUrl)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(NetworkManager::class.java)
        }

    }

    @FormUrlEncoded
    @POST("android/buy/")
    fun sendPurchaseData(
            @Field("data") purchaseData: String,
            @Field("signature") signature: String,
            @Field("meta") meta: String,
            @Field("sku") skuDetails: String,
            @Field("with_meta") with_meta: Int = 1
    ): Observable<Any>

    @FormUrlEncoded
    @POST("android/restore/")
    fun restorePurchases(
            @Field("meta") meta: String,
            @Field("purchase_tokens[]") tokens: ArrayList<String>
    ): Observable<Any>

}
