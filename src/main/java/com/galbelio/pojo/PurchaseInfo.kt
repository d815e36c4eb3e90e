package com.galbelio.pojo

/**
 * A Play purchase as the app sees it: the purchase JSON with its signature, the product ids it
 * covers and its purchase token.
 */
data class PurchaseInfo(
    val originalJson: String?,
    val signature: String?,
    val products: List<String>?,
    val token: String?
)
