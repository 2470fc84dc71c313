package com.dalrafen.suzukiconnect_generation_2.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the API client: sits between the connection and the wire and sends each
 * request as it is.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
