package com.galbelio.pojo

/**
 * price is the formatted price ("$4.99"), value the amount in currency units (4.99).
 * billingPeriod (ISO 8601, e.g. "P1M") and billingCycleCount (0 = until cancelled) are null for a
 * one-time price.
 */
data class PricingPhase(
    val price: String?,
    val value: Double,
    val currency: String?,
    val billingPeriod: String?,
    val billingCycleCount: Int?
)
