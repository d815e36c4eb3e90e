package com.galbelio.pojo

/**
 * Purchase context sent with each purchase or restore. The app sends it as JSON, so these property
 * names are the keys the billing server reads.
 */
data class Meta(
    val ad_id: String?,
    val rl_id: String,
    val placement: String,
    val payload: String?,
    val billing_params: String,
    val rl_device_id: String?,
    val adid: String?,
    val is_premium: Boolean?
)
