package com.galbelio.pojo

/**
 * defaultOffer is the base plan's own offer (the regular price). preferredOffer is the cheapest
 * special offer of that base plan the user may take (an intro price or a free trial), or
 * defaultOffer when there is none. freeTrialPeriod is the period of a free phase in preferredOffer.
 */
data class Subscription(
    override val id: String,
    val defaultOffer: OfferDetails,
    val preferredOffer: OfferDetails,
    val freeTrialPeriod: String?,
    val trialAvailable: Boolean?
) : Product
