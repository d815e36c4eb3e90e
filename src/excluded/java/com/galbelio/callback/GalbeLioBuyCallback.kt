/*
 * Reports a purchase outcome as a result string, or as an error code with a reason.
 */
package com.galbelio.callback

interface GalbeLioBuyCallback {

    fun onPurchaseSuccessful(result : String)

    fun onPurchaseError(code : Int, reason : String)

}
