/*
 * Fetches charge-now details and turns charging on through the service held by the injected
 * TokenRefresher, and each suspending call collapses its NetworkResult into one Any? value. A
 * success yields the response data and an exception yields the caught throwable. Network and HTTP
 * server errors log their first error entry, then yield the error response body. Callers must
 * check the runtime type of the result to learn which outcome occurred.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.charge

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ChargeNowRepository(private  val apiRepository: TokenRefresher) {

    /**
     * This function Calling charge now details from the api
     */
    suspend fun getChargeNowChargingDetails(): Any? {
        val result = apiRepository.service.getChargeDetails()
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE","getChargeNowChargingDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE","getChargeNowChargingDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
        }
        return null
    }

    /**
     * Passes countryCode unchanged as the only argument to turnChargeOn, and maps the result the
     * same way getChargeNowChargingDetails does.
     */
    suspend fun updateChargeOnGen3(countryCode:String): Any? {
        val result = apiRepository.service.turnChargeOn(countryCode)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE","chargeOnGen3 : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE","chargeOnGen3 : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
        }
        // Reached only if the result matches none of the four branches above.
        return null
    }
}
