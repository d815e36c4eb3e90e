/*
 * Signs request parameters through a native routine, using the key and seed fixed at construction.
 */
package com.pridatra.signapp

class PNDSign(key3: String, seed: Int) {
    val key3 = key3
    val seed: Int = seed

    init {
        System.loadLibrary("sign")
    }

    private external fun getEncodedString(body: String, key3: String, seed: Int): String

    fun getToken(params: String): String {
        return getEncodedString(params , key3 , seed);
    }
}
