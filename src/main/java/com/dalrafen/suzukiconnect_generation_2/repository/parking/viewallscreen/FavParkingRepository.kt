/*
 * Fetches parking favorites and sends save/remove favorite requests, mapping each NetworkResult to
 * one Any? value: the payload on success or empty, the exception, or the error response. Only
 * saveRemoveFavorites logs error messages. getFavorites returns error responses without logging.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class FavParkingRepository(private val apiRepository: TokenRefresher) {

    suspend fun getFavorites(): Any? {
        return when (val result = apiRepository.service.getParkingFavorites()) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                result.response
            }

            is NetworkResult.HttpServerError -> {
                result.response
            }

            is NetworkResult.Empty -> result.data
        }
    }

    /**
     * Uses the same service call and request type as AllParkingRepository.saveRemoveFavorites, but
     * its log lines carry no class-name prefix.
     */
    suspend fun saveRemoveFavorites(request: SaveRemoveFavoriteRequest ): Any? {
        return when (val result = apiRepository.service.saveRemoveFavorite(
                request
            )) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                Log.i("MESSAGE","NetworkError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE","HttpServerError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.Empty -> result.data
        }
    }

}
