/*
 * Wraps SVT tracking calls made through the service held by TokenRefresher: fetching details,
 * starting and stopping tracking for an SVT id, and disabling a track event. Every method maps its
 * NetworkResult the same way, with no logging. It returns response data on Success, the throwable
 * on Exception, the error payload on network or HTTP server errors, and null otherwise. The return
 * type is Any?, so callers must check which of these they received.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.svt_tracking

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * repository class for svt tracking
 * [apiRepository] api repository for API calling
 *
 * **/
class SVTRepository(private val apiRepository: TokenRefresher) {

    /**
     * @return api response
     * [svtDetailsRequest] request for svt details
     * ***/
    suspend fun getSvtDetails(svtDetailsRequest: SVTDetailsRequest): Any? {

        // The request object is passed through as is, and none of its fields are read here.
        return when (val result = apiRepository.service.getSvtDetails(svtDetailsRequest)) {
            is NetworkResult.Success ->{result.data}
            is NetworkResult.Exception->{result.e}
            is NetworkResult.NetworkError->{result.data}
            is NetworkResult.HttpServerError->{result.data}
            else ->null

        }
    }

    /**
     * @return api response for [enableSvtTracking]
     * [svtUiD] svt uid to enable tracking
     * ***/
    suspend fun enableSvtTracking(svtUiD: String?): Any? {

        // svtUiD is declared nullable but is forced with !!, so a null id throws
        // NullPointerException here before any request is sent.
        return when (val result = apiRepository.service.startTracking(svtUiD!!)) {
            is NetworkResult.Success ->{result.data}
            is NetworkResult.Exception->{result.e}
            is NetworkResult.NetworkError->{result.data}
            is NetworkResult.HttpServerError->{result.data}
            else ->null

        }
    }
    /**
     * @return api response for [disableTrackEvent]
     * **/
    suspend fun disableTrackEvent(disableTrackEventRequest: SVTDisableRequest):Any?{
        return when (val result = apiRepository.service.disableTrackEvent(disableTrackEventRequest)) {
            is NetworkResult.Success ->{result.data}
            is NetworkResult.Exception->{result.e}
            is NetworkResult.NetworkError->{result.data}
            is NetworkResult.HttpServerError->{result.data}
            else ->null

        }
    }
    /**
     * @return api response for [disableSvtTracking]
     * [svtUiD] svt uid to disable tracking
     * ***/
    suspend fun disableSvtTracking(svtUiD: String?,disableTrackEventRequest: SVTDisableRequest): Any?{
        // Both the id and the request are required, and as in enableSvtTracking, a null svtUiD
        // throws before the call is made.
        return when (val result = apiRepository.service.disableTracking(svtUiD!!,disableTrackEventRequest)) {
            is NetworkResult.Success ->{result.data}
            is NetworkResult.Exception->{result.e}
            is NetworkResult.NetworkError->{result.data}
            is NetworkResult.HttpServerError->{result.data}
            else ->null

        }
    }

}
