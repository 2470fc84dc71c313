/*
 * Fetches contact-us details and submits a parking issue report via apiClient.service, collapsing
 * each NetworkResult into one untyped value. Both methods return the data on Success and the
 * exception object on Exception. On NetworkError or HttpServerError they log the first error's
 * message under the tag MESSAGE and return the res body, and any other result kind yields null.
 * Callers must inspect the returned object's type to know which case happened.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.help

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class HelpAndSupportRepository  (private val apiClient: TokenRefresher   	  ) {

    suspend fun getContactUsDetails(): Any? {
        val result =  apiClient.service.getContactUs()
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                // Only error[0] is logged, so res is expected to hold at least one error entry;
                // the full res is returned unchanged.
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "getContactUsDetails : NetworkError : result : " + errors.message)
                return result.res

            }
            is NetworkResult.HttpServerError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "getContactUsDetails : HttpServerError : result : " + errors.message)
                return result.res
            }
            else -> {
                return null
            }
        }
    }
    /**
     * Sends reportRequest and maps the reply exactly like getContactUsDetails, including its log
     * labels.
     */
    suspend fun getReportResponse(reportRequest: ReportRequest): Any? {
        val result =  apiClient.service.reportParkingIssue(reportRequest)
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "getContactUsDetails : NetworkError : result : " + errors.message)
                return result.res

            }
            is NetworkResult.HttpServerError -> {
                var errors: ErrorResponse.Error = result.res.error[0]
                Log.d("MESSAGE", "getContactUsDetails : HttpServerError : result : " + errors.message)
                return result.res
            }
            else -> {
                return null
            }
        }
    }
}
