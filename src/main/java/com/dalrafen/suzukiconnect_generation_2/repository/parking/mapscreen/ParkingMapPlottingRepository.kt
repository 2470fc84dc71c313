/*
 * Fetches parking locations for a request and flattens the NetworkResult into one Any? value: the
 * payload on success or empty, the exception, or the error response. For network and server
 * errors, it logs the first error message before returning the response.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.mapscreen

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ParkingMapPlottingRepository(private val apiRepository: TokenRefresher) {

    suspend fun getParkingLocation(request: ParkingLocationRequest): Any? {

        // There is no else branch, so every NetworkResult subtype must be listed here or this will
        // not compile.
        return when (val result = apiRepository.service.getParkingLocations(
                request
            )) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.exception
            is NetworkResult.NetworkError -> {
                Log.i("MESSAGE","getParkingLocation : NetworkError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE","getParkingLocation : HttpServerError : result : "+result.response.error[0].message)

                result.response
            }

            is NetworkResult.Empty -> result.data

        }
    }
}
