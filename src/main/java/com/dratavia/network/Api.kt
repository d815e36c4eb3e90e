/*
 * Retrofit interface with one form-encoded POST that fetches conversion event conditions. Kotlin
 * evaluates the default arguments on each call: the persisted first open time, falling back to the
 * tracker's value, the tracker's country or "", and the advertising id.
 */
package com.dratavia.network

import cloud.itpub.api.PNDTracker

import com.dratavia.App
import com.dratavia.conversion_events.ConversionEventCondition
import com.dratavia.network.pojo.response.BaseResponse
import com.dratavia.utils.SharedPrefs

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {

    @FormUrlEncoded
    @POST("/api/conversionEvents/getConfig")
    suspend fun getConversionEventsConfig(
        @Field("first_open_time") first_open_time: Long = SharedPrefs.getPersistPrefs().getLong(
            "session_first_open_time",
            PNDTracker.getInstance().firstOpenTime
        ),
        @Field("bi_country_code") geo: String = PNDTracker.getInstance().deviceInfo?.country ?: "",
        @Field("adv_id") adv_id: String = App.getAdvId()
    ): BaseResponse<ArrayList<ConversionEventCondition>>
}
