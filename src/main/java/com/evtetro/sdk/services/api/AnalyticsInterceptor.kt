/*
 * Adds an x-sa analytics header, built from the location and navigation state held by the shared
 * API configuration, to every request before passing it on.
 */
package com.evtetro.sdk.services.api

import androidx.annotation.Keep
import com.evtetro.sdk.services.utils.ApiCallHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Keep
open class AnalyticsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Add header
        val builder = originalRequest
            .newBuilder()
        val analyticsHeader = ApiCallHelper.getAnalyticsHeader(
            EvtetroApiConfiguration.getInstance().location,
            EvtetroApiConfiguration.getInstance().isNavigating
        )
        // addHeader appends rather than replaces, so a request that already carries x-sa is sent
        // with both values.
        builder.addHeader("x-sa", analyticsHeader)
        val newRequest = builder.build()

        // Proceed
        return chain.proceed(newRequest)
    }
}
