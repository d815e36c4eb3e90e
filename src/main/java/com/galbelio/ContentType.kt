/*
 * Selects a Play product type; the billing manager maps each value to BillingClient's constants.
 */
package com.galbelio

/**
 * Kind of Play product: a one-time in-app product or a subscription.
 */
enum class ContentType {
    INAPP,
    SUBS
}
