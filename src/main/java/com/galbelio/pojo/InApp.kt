package com.galbelio.pojo

/**
 * A one-time product; offer is null when Play gives no one-time price.
 */
data class InApp(
    override val id: String,
    val offer: OfferDetails?
) : Product
