/*
 * Dagger module supplying app-wide singletons: auth, routing and ad managers built with no
 * arguments, and a GalbeLioManagerExtended wired with three lambdas. The first builds the Meta for
 * requests from the advertising id, stored user id and tracker device data. The second posts a
 * single purchase and the third restores purchases. Both send to the billing URL from the routing
 * manager and wrap the outcome in RequestResponse.
 */
package com.dratavia.dagger.modules

import android.content.Context
import cloud.itpub.api.PNDTracker
import com.dratavia.App
import com.dratavia.managers.FsAdManager
import com.dratavia.managers.FsAuthManager
import com.dratavia.managers.FsRoutingManager
import com.dratavia.network.BillingNetworkManager
import com.dratavia.utils.SharedPrefs
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.Meta
import com.galbelio.pojo.RequestResponse
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FsModule {
    @Provides
    @Singleton
    fun provideAuthManager(): FsAuthManager {
        return FsAuthManager()
    }

    @Provides
    @Singleton
    fun provideRoutingManager(): FsRoutingManager {
        return FsRoutingManager()
    }

    @Provides
    @Singleton
    fun provideGalbeLioLib(
        context: Context,
        mRoutingManager: FsRoutingManager
    ): GalbeLioManagerExtended {
        return GalbeLioManagerExtended(
            context,
            {
                // Evaluated each time the lambda runs, so it reads the current stored user id; an
                // absent id becomes an empty string.
                Meta(App.getAdvId(),
                    SharedPrefs.getAuthorizedPrefs().getString("rl_user_id", ""),
                    "restore",
                    "", "",
                    PNDTracker.getInstance().deviceId,
                    PNDTracker.getInstance().deviceInfo.facebookADID,
                    null)
            },
            { purchase, product, meta ->
                try {
                    // A new service is created per call from the current billingUrl; originalJson
                    // is passed twice and null fields become empty strings.
                    val mResponse = BillingNetworkManager.NetworkService
                        .create(mRoutingManager.billingUrl)
                        .sendPurchaseData(
                            purchase.originalJson ?: "",
                            purchase.signature ?: "",
                            Gson().toJson(meta),
                            purchase.originalJson ?: ""
                        )

                    if(mResponse.data.type.isNotEmpty()) {
                        if (mResponse.data.id.isNotEmpty()) {
                        }
                    }
                    RequestResponse(true, mResponse)
                } catch (e: Exception) {
                    // Any exception from the request is reported as a failed RequestResponse with
                    // no body rather than thrown.
                    RequestResponse(false, null)
                }
            },
            { listOfPurchase, meta ->
                try {
                    val mResponse = BillingNetworkManager.NetworkService
                        .create(mRoutingManager.billingUrl)
                        .restorePurchases(
                            Gson().toJson(meta),
                            arrayListOf(*listOfPurchase.map {
                                // Each purchase contributes only its first product id, or an empty
                                // string when products is null.
                                it.products?.first() ?: ""
                            }.toTypedArray())
                        )

                    RequestResponse(true, mResponse)
                } catch (e: Exception) {
                    RequestResponse(false, null)
                }
            }
        )
    }

    @Provides
    @Singleton
    fun provideAdManager(): FsAdManager {
        return FsAdManager()
    }

}
