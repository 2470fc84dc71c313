/*
 * Wraps two parking calls, fetching bookings and saving or removing a favorite, and turns each
 * call's NetworkResult into one Any? value. Both methods branch the same way: the payload on
 * success or empty, the exception itself, or the error response. Before returning an error
 * response, they log its first error message under the "MESSAGE" tag. The two methods are
 * independent and need no order of calls.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class AllParkingRepository(private val apiRepository: TokenRefresher) {

    suspend fun getBookings(): Any? {
        return when (val result = apiRepository.service.getParkingBookings()) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                Log.i("MESSAGE","AllParkingRepository : NetworkError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE","AllParkingRepository : HttpServerError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.Empty -> result.data
        }
    }

    /**
     * Maps saveRemoveFavorite's result the same way as getBookings. Its log messages are identical
     * to getBookings', so a log line alone does not show which call failed.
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
                Log.i("MESSAGE","AllParkingRepository : NetworkError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE","AllParkingRepository : HttpServerError : result : "+result.response.error[0].message)
                result.response
            }

            is NetworkResult.Empty -> result.data
        }
    }

}
