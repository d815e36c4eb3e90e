/*
 * Declares the Retrofit calls for the app's backend: startup config, authentication restore, login
 * and unregister, push subscription, and reporting of user meta, country and session data. Each
 * method only builds a Call, and the caller chooses when to run it. Bodies are mapped onto the
 * response classes, or left as raw ResponseBody where they are not parsed.
 */
package com.dratavia.network;

import com.dratavia.network.pojo.response.AppConfigResponse;
import com.dratavia.network.pojo.response.LoginResponse;
import com.dratavia.network.pojo.response.RestoreResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppApi {
    /**
     * Each map entry becomes its own query parameter, so the caller decides which keys are sent.
     */
    @GET("/api/getStartupConfig")
    Call<AppConfigResponse> getStartupConfig(@QueryMap HashMap<String, String> params);

    @GET("/api/auth/restore")
    Call<RestoreResponse> restoreAuth(@Query("regless_password") String regless_password,
                                      @Query("device_id") String device_id);

    /**
     * Form-encoded, so the three values travel in the POST body instead of the URL.
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    Call<LoginResponse> login(@Field("type") String type, @Field("id_token") String idToken, @Field("device_id") String deviceId);

    /**
     * Unlike the other POSTs, this one has no form body, and source is sent as a query parameter.
     */
    @POST("/api/auth/unregister")
    Call<ResponseBody> deleteProfile(@Query("source") String source);

    @GET("/api/push/subscribe")
    Call<ResponseBody> pushSubscribe(@Query("token") String token);

    @GET("/api/push/unsubscribe")
    Call<ResponseBody> pushUnsubscribe(@Query("token") String token);

    @FormUrlEncoded
    @POST("/api/saveUserMeta")
    Call<ResponseBody> sendMeta(@Field("adv_id") String advId,
                                @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("/api/saveBICountry")
    Call<ResponseBody> saveBICountry(@Field("country") String country);

    /**
     * Sent as form fields; Retrofit writes the longs and booleans with their string forms, such as
     * 42 and true.
     */
    @FormUrlEncoded
    @POST("/api/auth.sessionStarted")
    Call<ResponseBody> sendSessionData(@Field("sessionId") long sessionId,
                                       @Field("sessionNumber") long sessionNumber,
                                       @Field("isFirstStart") boolean isFirstStart,
                                       @Field("firstOpenTime") long firstOpenTime,
                                       @Field("isAllowPostAttribution") boolean isAllowPostAttribution);
}
