/*
 * Fetches infotainment details and wallpaper downloads for a device through the service held by
 * the TokenRefresher, then turns each NetworkResult into one untyped value. Both methods map
 * results the same way. A success gives the payload, an exception gives the throwable, network and
 * HTTP server errors give the error response object, and any other result gives null. Callers must
 * check the type of the returned value to tell these outcomes apart.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.infotainment

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

class InfotainmentRepository(val apiService: TokenRefresher) {
    private val className = InfotainmentRepository::class.java.canonicalName
    /**
     * Only the two error branches log. Each log line reads error[0] cast to ErrorResponse.Error,
     * so it expects a non-empty error list whose first entry has that type.
     */
    suspend fun getInfotainmentDetails(deviceId: BigInteger): Any? {
        val result = apiService.service.getInfotainment(deviceId)
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.e
            }
            is NetworkResult.NetworkError -> {
                Log.d("MESSAGE", "getInfotainmentDetails : NetworkError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                result.errorResponses
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "getInfotainmentDetails : HttpServerError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                result.errorResponses
            }
            else ->{
                null
            }
        }
    }

    /**
     * Maps the result the same way as getInfotainmentDetails, but logs nothing on either error
     * branch.
     */
    suspend fun downloadWallpaper(deviceId: BigInteger): Any?{
        val result = apiService.service.downloadWallpaperImages(deviceId)
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.e
            }
            is NetworkResult.NetworkError -> {
                result.errorResponses
            }
            is NetworkResult.HttpServerError -> {
                result.errorResponses
            }
            else ->{
                null
            }
        }
    }
}
