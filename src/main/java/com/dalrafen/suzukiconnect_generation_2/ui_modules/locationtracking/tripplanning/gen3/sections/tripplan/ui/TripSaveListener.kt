/*
 * Callback contract for saving a trip: callers signal when a save begins and ends, and receive
 * either the save response or an error response.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripResponse

interface TripSaveListener {
    fun onSaveStarted()
    fun onSaveFinished()
    fun onSaveSuccess(response: SaveTripResponse)
    fun onSaveError(error: ErrorResponse)
}
