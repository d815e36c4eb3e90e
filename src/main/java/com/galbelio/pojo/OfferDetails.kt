package com.galbelio.pojo

/**
 * One offer of a product and its pricing phases in order. offerId is null for a base plan's own
 * offer; offerToken is what a purchase of this offer needs (null for a one-time product).
 */
data class OfferDetails(
    val basePlanId: String?,
    val offerId: String?,
    val offerToken: String?,
    val pricingPhases: List<PricingPhase>
)
