/*
 * Declares the events the parking map screen reacts to: loaded parking data, errors, the start and
 * end of loading, place suggestions, geocoding results, the applied date-time filter, and taps on
 * markers or parking actions.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse

interface ParkingMapCallbacks {
    fun onParkingSelected(parking: ParkingLocationResponse.Parking)
    fun onParkingDataLoaded(response: ParkingLocationResponse)
    fun onError(error: ErrorResponse)
    fun onLoadingStarted()
    fun onLoadingFinished()


    /**
     * Both suggestion and geocoding results may arrive as null, so implementers must handle a null
     * list as well as an empty one.
     */
    fun onSuggestionsLoaded(suggestions: ArrayList<ELocation>?)
    fun onGeocodeResults(results: List<GeoCode>?)
    /**
     * Carries the date-time window applied in the filter dialog; isReset tells whether the times
     * were reset to their defaults before applying.
     */
    fun onDateFilterApplyClicked(fromDate: String, toDate: String, startTime: String, endTime: String, filterTypeStr: String, isReset: Boolean)

    fun onParkingMarkerClicked(parking: ParkingLocationResponse.Parking)

    /**
     * The kind of action arrives as a plain string, so the implementer decides which values it
     * recognises.
     */
    fun onParkingActionClicked(parking: ParkingLocationResponse.Parking, actionType: String)
}
