/*
 * Retrofit interface for the billing backend. sendPurchaseData posts purchase data, signature,
 * meta and sku to android/buy/ and parses the JSON reply into PurchaseDataResponse.
 * restorePurchases posts meta and a list of purchase tokens to android/restore/ and returns the
 * raw body. NetworkService.create builds an implementation against a given endpoint, using OkHttp
 * with logging and timeouts and a lenient Gson converter.
 */
package com.dratavia.network

import com.google.gson.GsonBuilder

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BillingNetworkManager {

    @FormUrlEncoded
    @POST("android/buy/")
    suspend fun sendPurchaseData(
        @Field("data") data: String,
        @Field("signature") signature: String,
        @Field("meta") meta: String,
        @Field("sku") sku: String
    ): PurchaseDataResponse

    @POST("android/restore/")
    @FormUrlEncoded
    suspend fun restorePurchases(
        @Field("meta") meta: String,
        @Field("purchase_tokens[]") purchaseTokens: ArrayList<String>
    ): ResponseBody

    /**
     * The buy response must wrap "type" and "id" inside a top-level "data" object. Its
     * "webhook_data" object, if any, is what Buy hands to the page.
     */
    data class PurchaseDataResponse(
        val data: PurchaseData,
        val webhook_data: Any? = null,
    )

    data class PurchaseData(
        val type: String,
        val id: String
    )

    object NetworkService {
        /**
         * The paths above are relative, so they resolve under the base URL's path, for example a
         * base path of /v1/ gives /v1/android/buy/. Retrofit rejects a base URL whose path does
         * not end in "/".
         */
        fun create(endpointUrl: String): BillingNetworkManager {
            val logger = HttpLoggingInterceptor()
            // BODY level logs the headers and full bodies of every request and response.
            logger.level = HttpLoggingInterceptor.Level.BODY

            val clientBuilder = OkHttpClient.Builder()
            // Each 10-second limit applies separately to connecting, reading and writing.
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
            clientBuilder.readTimeout(10, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS)
            clientBuilder.addInterceptor(logger)

            var retrofit = Retrofit.Builder()
                .baseUrl(endpointUrl)
                .client(
                    clientBuilder.build()
                )
                .addConverterFactory(
                    GsonConverterFactory
                        .create(GsonBuilder().setLenient().create())
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(BillingNetworkManager::class.java)
        }
    }
}
