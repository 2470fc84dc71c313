/*
 * Wraps two parking calls made through the service held by the injected TokenRefresher: listing
 * bookings, and saving or removing a favourite. Each method unwraps the returned NetworkResult the
 * same way and hands back Any?. That value is the success data, the exception value or the error
 * response, and an empty result gives its own data. Both failure kinds are logged under the
 * "MESSAGE" tag before their error response is returned.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.services

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ServicesRepository(
    private val apiRepository: TokenRefresher
) {

    suspend fun getBookings(): Any? {
        val result = apiRepository.service.getParkingBookings()
        // This when has no else branch, so it is exhaustive over these five kinds of result.
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {

                result.value
            }
            is NetworkResult.NetworkError -> {

                Log.e("MESSAGE", "ServicesRepository : NetworkError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {

                Log.e("MESSAGE", "ServicesRepository : HttpServerError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            is NetworkResult.Empty -> result.data
        }
    }


    suspend fun saveRemoveFavorites(request: SaveRemoveFavoriteRequest):Any? {
        val result = apiRepository.service.saveRemoveFavorite(request)

        // The unwrapping matches getBookings, so callers must check the runtime type of the
        // returned value.
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {

                result.value
            }
            is NetworkResult.NetworkError -> {

               Log.e("MESSAGE", "ServicesRepository : NetworkError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {

                Log.e("MESSAGE", "ServicesRepository : HttpServerError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            is NetworkResult.Empty -> result.data
        }

    }


}
