/*
 * Defines the callbacks a booking history screen gets: card taps as an action code plus list
 * position, and success or error results for loading bookings and for changing a favorite.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse

interface BookingActionListener {

    /**
     * Action codes passed as actionDone; BookingHistoryAdapter sends one per tapped view.
     */
    companion object {
        const val NAVIGATE = 0
        const val RATE = 1
        const val FAVORITE = 2
        const val RE_BOOK = 3
        const val VIEW_DETAILS = 4
    }

    fun onBookingActionClicked(actionDone: Int, position: Int)

    fun onBookingsLoaded(bookingsResponse: ParkingBookingsResponse)

    fun onFavoriteError(error: ErrorResponse)

    fun onFavoriteUpdated(response: SaveRemoveFavoriteResponse)

    fun onBookingsError(error: ErrorResponse)
}
