/*
 * Loads conversion-event conditions from the API on an IO coroutine, emits them as one list and
 * then closes the flow; errors yield an empty list instead.
 */
package com.dratavia.conversion_events

import com.dratavia.network.Api
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class EventsRepository @Inject constructor(val api: Api) {

    fun getConditions(): Flow<ArrayList<ConversionEventCondition>> = callbackFlow {
        try {
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
                trySend(arrayListOf())
                close()
            }).launch {
                val response = api.getConversionEventsConfig()

                // A null data field is also sent as an empty list.
                trySend(response.data ?: arrayListOf())
                close()
            }
        } catch (throwable: Throwable) {
            trySend(arrayListOf())
            close()
        }
        // Suspends until one of the close() calls runs; callbackFlow fails if its block returns
        // without this.
        awaitClose { }
    }
}
