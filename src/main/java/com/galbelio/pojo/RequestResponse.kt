package com.galbelio.pojo

/**
 * Outcome of a billing server request made by the app: success and the server's data.
 */
data class RequestResponse(
    val success: Boolean,
    val data: Any?
)
