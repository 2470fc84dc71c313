/*
 * Declares the callbacks through which the trips history list reports back to its host. In this
 * code the adapter calls only onTripsUpdated, through its navigator field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse

interface TripHistoryCallbacks {
    fun setLoading(isLoading : Boolean)

    fun onTripsError(response: ErrorResponse)

    fun showDateDifferenceFailure(tripDays: Int)

    fun onTripDownloaded(response: TripHistoryDownloadResponse)

    fun onLoadingStarted()

    fun onLoadingFinished()

    fun setEmptyState(inLoading: Boolean)

    fun onShareError(errorResponse: ErrorResponse)

    /**
     * Receives the adapter's current filtered list, whose items carry tripCheckedState. It is
     * called after each check toggle and on every row bind in selection mode.
     */
    fun onTripsUpdated(trips: List<TripHistoryResponse.TripData>)

    fun onTripHistoryLoaded(tripHistoryResponse: TripHistoryResponse)
}
