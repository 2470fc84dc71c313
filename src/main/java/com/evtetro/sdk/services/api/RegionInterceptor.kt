/*
 * Rewrites each request's URL so it carries the account's current region as a query parameter, and
 * leaves the request untouched when no region is set.
 */
package com.evtetro.sdk.services.api

import androidx.annotation.Keep
import com.evtetro.sdk.services.account.EvtetroAccountManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Keep
open class RegionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var updatedRequest: Request = request
        if (EvtetroAccountManager.getInstance().region != null) {
            val builder = request.newBuilder()
            val urlBuilder = updatedRequest.url.newBuilder()
            val region: String? = EvtetroAccountManager.getInstance().region
            // Removing first keeps exactly one region parameter: with ?region=a&page=2 and a
            // current region of b, the URL becomes ?page=2&region=b.
            urlBuilder.removeAllQueryParameters("region")
            urlBuilder.addQueryParameter("region", region)
            // The builder comes from the original request, so method, headers and body stay and
            // only the URL changes.
            updatedRequest = builder
                .url(urlBuilder.toString())
                .build()
        }
        return chain.proceed(updatedRequest)
    }
}
