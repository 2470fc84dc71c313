/*
 * Loads an alert's history from an optional request and the nearby fuel locations for an alert id,
 * using the service behind the injected TokenRefresher. Each result is mapped to one value: an
 * exception's message, a logged error object, or the success payload. That value is returned as
 * Any?, so the caller must check its type. The two methods differ in how they treat a missing
 * input.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alertdetails

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

class AlertDetailsRepository (private val apiRepository: TokenRefresher) {

    suspend fun alertHistory(param: AlertHistoryRequest?): Any? {
        // A null param skips the network call entirely and leaves result null, so the null branch
        // below matches.
        var result= param?.let { apiRepository.service.getAlertHistory(it) }
        when(result){
            is NetworkResult.Exception->
                return result.message
            is NetworkResult.HttpServerError ->{
                Log.d("MESSAGE", "alertHistory : HttpServerError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.NetworkError ->{
                Log.d("MESSAGE", "alertHistory : NetworkError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.Success ->
                return result?.let {
                    result.result
                }
            null -> {}
        }
        // Reached when param is null.
        return null
    }

    suspend fun getNearByLocation(librAlertId: BigInteger?): Any? {
        // The non-null assertion throws NullPointerException before any request when librAlertId
        // is null, whereas alertHistory returns null for a missing input.
        when(val result = apiRepository.service.getNearbyFuelLocations(librAlertId!!)){
            is NetworkResult.Exception->
                return result.message
            is NetworkResult.HttpServerError ->{
                Log.d("MESSAGE", "getNearByLocation : HttpServerError : result : ${result.error.getError()[0].message}")
                return result.error
            }
            is NetworkResult.NetworkError ->{
                Log.d("MESSAGE", "getNearByLocation : NetworkError : result : ${result.error.getError()[0].message}")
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
