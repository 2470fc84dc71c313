/*
 * Loads parking details and saves or removes a favorite through apiClient.service, turning each
 * NetworkResult into one untyped return value. Both methods map results the same way: Success and
 * Empty give their data, and Exception gives the exception object. NetworkError or HttpServerError
 * give the res body after logging the message of its first error entry under the tag MESSAGE.
 * Callers tell success from failure only by checking the returned object's type.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.detailscreen

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsRequest_V2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ParkingDetailRepository(private val apiClient: TokenRefresher   	  ) {

    suspend fun getParkingDetailsV2Data(request: ParkingDetailsRequest_V2): Any? {
        val result =  apiClient.service.getParkingDetails( request)
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                // Reads error[0] only for the log line, so this branch expects res to carry at
                // least one error entry; the whole res is still returned.
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "NetworkError : result : " + errors.message)
                return result.res

            }
            is NetworkResult.HttpServerError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "HttpServerError : result : " + errors.message)
                return result.res
            }
            is NetworkResult.Empty ->{
                return result.data
            }
        }
    }
    suspend fun saveRemoveFavorites(request: SaveRemoveFavoriteRequest): Any? {
        val result =  apiClient.service.saveRemoveFavorite( request)
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "NetworkError : result : " + errors.message)
                return result.res

            }
            is NetworkResult.HttpServerError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "HttpServerError : result : " + errors.message)
                return result.res
            }
            is NetworkResult.Empty ->{
                return result.data
            }
        }
    }


}
