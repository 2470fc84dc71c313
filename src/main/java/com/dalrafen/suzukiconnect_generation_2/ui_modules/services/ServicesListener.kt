/*
 * Callbacks for a bookings result, an error that may be null, and a chosen ConnectFeature;
 * ServiceListAdapter takes a nullable instance.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.util.constants.ConnectFeature

interface ServicesListener {
    fun onBookingsLoaded(response: ParkingBookingsResponse)
    fun onError(errorResponse: ErrorResponse?)
    fun onServiceSelected(feature: ConnectFeature)
}
