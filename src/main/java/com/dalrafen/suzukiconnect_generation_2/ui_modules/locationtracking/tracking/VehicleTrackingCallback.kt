/*
 * Declares the events a vehicle tracking screen receives. These are location updates, geocode and
 * autosuggest results, ETA, SVT details, and success of API, update and action calls. They also
 * include separate errors for geocoding, details, tracking and location requests, plus requests to
 * refresh, clear data and hide progress.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse

import java.util.ArrayList

interface VehicleTrackingCallback {

    fun onLocationUpdated(location: LatLng)

    fun onGeoCodesLoaded(geocodes: List<GeoCode>?)

    fun onLocationsFound(locations: ArrayList<ELocation>?)

    fun onNoData()

    fun onGeoCodeError(errorResponse: ErrorResponse)

    fun onGuidanceCategorySelected(category: String?)

    fun onApiSuccess(response: BaseResponse)

    fun showEta(eta: Long, currentTime: String)

    fun onDataCleared()

    fun onSvtDetailsLoaded(svtDetailsResponse: SVTDetailsResponse)

    /**
     * Unlike onGeoCodeError, the details, tracking and location error callbacks accept a null
     * ErrorResponse, so implementers must handle a missing error.
     */
    fun onDetailsError(errorResponse: ErrorResponse?)

    fun onTrackingApiError(errorResponse: ErrorResponse?)

    fun onLocationApiError(errorResponse: ErrorResponse?)

    fun onUpdateSuccess(response: BaseResponse?)

    fun onActionSuccess(response: BaseResponse?)

    fun onRefreshRequested()

    fun hideProgress()
}
