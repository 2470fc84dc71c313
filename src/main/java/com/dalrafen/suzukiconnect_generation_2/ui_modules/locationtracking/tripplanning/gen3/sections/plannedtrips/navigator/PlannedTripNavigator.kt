/*
 * Declares the callbacks a planned-trips screen implements to receive load and delete results.
 * PlannedTripViewModel holds one as its navigator and calls the get and delete success and error
 * methods after each repository request finishes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.GetPlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.Trips
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripResponse

interface PlannedTripNavigator {

    fun onDeleteTripRequested( tripId: Int? )

    fun onTripsLoaded(tripData: Trips?)

    fun onLoadingStarted()

    fun onGetTripSuccess( response: GetPlannedTripResponse)

    fun onGetTripError( response: ErrorResponse )

    fun onDeleteTripSuccess( response: DeletePlannedTripResponse )

    fun onDeleteTripError( response: ErrorResponse )
}
