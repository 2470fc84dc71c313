package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import com.evtetro.sdk.services.api.directions.models.DirectionsResponse

/**
 * Receives a Evtetro directions response for the implementer to handle.
 */
interface DirectionsListener {
    fun onDirectionsReceived(response: DirectionsResponse?)
}
