/*
 * Fetches alert-category details for one alert id and the contact-us details through the service
 * held by the injected TokenRefresher, then reduces each NetworkResult to a single untyped value.
 * Both methods map results the same way. An Exception yields its message, an HttpServerError or
 * NetworkError is logged and yields its error object, and a Success yields its payload. Callers
 * receive Any? and must check the runtime type to tell a payload from a failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alert

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

class AlertNotificationRepository (private val apiRepository: TokenRefresher) {



    suspend fun getAlertCategoryDetails(librAlertId: BigInteger): Any? {
        when(val result = apiRepository.service.getAlertCategoryDetails(librAlertId)){
            is NetworkResult.Exception->
                return result.message
            is NetworkResult.HttpServerError ->{
                // Only the first entry of getError() is logged, but the whole error object is
                // returned to the caller.
                Log.d("MESSAGE", "getAlertCategoryDetails : HttpServerError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.NetworkError ->{
                Log.d("MESSAGE", "getAlertCategoryDetails : NetworkError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.Success ->
                return result.let {
                    result.result
                }
        }
        // Reached only when the result matches none of the four branches above.
        return null
    }

    suspend fun getContactUsDetails(): Any? {
        when(val result = apiRepository.service.getContactUs()){
            is NetworkResult.Exception->
                return result.message
            is NetworkResult.HttpServerError ->{
                Log.d("MESSAGE", "getContactUsDetails : HttpServerError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.NetworkError ->{
                Log.d("MESSAGE", "getContactUsDetails : NetworkError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.Success ->
                return result.let {
                    result.result
                }
        }
        return null
    }

}
