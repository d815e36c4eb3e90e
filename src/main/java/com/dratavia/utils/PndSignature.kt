/*
 * Builds the signing input for one request and hands it to the PNDSign signer. The request
 * timestamp and user id are read once, at construction, and exposed so the same values can go into
 * the URL. The merged params live in a TreeMap, which keeps them in name order. deserialize turns
 * a JSONObject into the sorted string map this class takes as params.
 */
package com.dratavia.utils

import com.pridatra.signapp.PNDSign
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import java.util.TreeMap

/**
 * Signs one request: PNDSign's token over the path, the params sorted by name, the body and the
 * access token, one per line (an absent part is an empty line; a null value reads "name=").
 * With withRequestParams the `__request_timestamp` (seconds) and `__request_userid` (the stored
 * `rl_user_id`, "" without one) that the interceptors add to the URL are signed with the params;
 * the web `sign` command passes false and signs the page's params as given.
 */
class PndSignature(
    private val pndSign: PNDSign,
    private val path: String,
    private val accessToken: String?,
    params: Map<String, String?>?,
    private val body: RequestBody?,
    withRequestParams: Boolean = true
) {
    val reqTimestamp: Long = System.currentTimeMillis() / 1000
    val userIdStr: String = SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", "") ?: ""

    /**
     * Copying into a TreeMap sorts the params by key; the two request params overwrite any caller
     * params of the same name.
     */
    private val params = TreeMap<String, String?>(params ?: emptyMap()).apply {
        if (withRequestParams) {
            put("__request_timestamp", reqTimestamp.toString())
            put("__request_userid", userIdStr)
        }
    }

    /**
     * Null when the native signer or the body fails.
     */
    fun calculateRequestToken(): String? = try {
        // Values are not URL-encoded; e.g. {b=2, a=null} gives "a=&b=2".
        val query = params.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        // The body is written into a new buffer and read back as UTF-8 text.
        val bodyText = body?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() } ?: ""
        pndSign.getToken(listOf(path, query, bodyText, accessToken ?: "").joinToString("\n"))
    } catch (e: Throwable) {
        null
    }
}

/**
 * The object's top-level values as strings (nested objects and arrays as their JSON text); a JSON
 * null becomes null.
 */
fun deserialize(json: JSONObject): Map<String, String?> {
    val result = TreeMap<String, String?>()
    for (key in json.keys()) {
        val value = json.opt(key)
        result[key] = if (value == null || value == JSONObject.NULL) null else value.toString()
    }
    return result
}
