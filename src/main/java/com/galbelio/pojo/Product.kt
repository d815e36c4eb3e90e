/*
 * Sealed, so a when over Subscription and InApp needs no else branch.
 */
package com.galbelio.pojo

/**
 * A Play product with its prices: a Subscription or an InApp.
 */
sealed interface Product {
    val id: String
}
