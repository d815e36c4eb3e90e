/*
 * Declares a Retrofit endpoint that fetches the ad rotation for one placement. The caller executes
 * or enqueues the returned Call, and the JSON body is mapped onto AdmediatorRotationResponse.
 */
package com.dratavia.network;

import com.dratavia.network.pojo.response.AdmediatorRotationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdmediatoApi {
    /**
     * Every argument becomes a query parameter on this GET, and Retrofit leaves a null String
     * argument out of the URL instead of sending it empty.
     */
    @GET("/api/v1/sdk/rotation/")
    Call<AdmediatorRotationResponse> getRotation(@Query("token") String app_token,
                                                 @Query("app_id") String app_id,
                                                 @Query("placement_id") int placement_id,
                                                 @Query("user_id") String deviceId,
                                                 @Query("version_app") String appVersion,
                                                 @Query("country_code") String country_code,
                                                 @Query("no_cache") String nocache);
}
