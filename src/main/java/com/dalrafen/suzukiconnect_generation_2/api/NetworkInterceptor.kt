/*
 * Passes every request down the chain unchanged and returns the response unchanged, setting a
 * shared flag as a side effect.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import com.dalrafen.suzukiconnect_generation_2.util.handler.ServerMaintenanceStateHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the API client: sits between the connection and the wire and sends each
 * request as it is. An answer 503 means the server is under maintenance: that state
 * ([ServerMaintenanceStateHolder]) makes the activities show the maintenance dialog until the server's
 * status check (checkCviStatus) answers again.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).also {
        // Only a 503 sets the flag; other codes leave it as it is, so nothing here ever sets it
        // back to false.
        if (it.code == 503) ServerMaintenanceStateHolder.stateFlow.value = true
    }
}
