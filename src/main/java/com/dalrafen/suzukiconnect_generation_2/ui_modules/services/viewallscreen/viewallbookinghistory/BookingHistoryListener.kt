/*
 * Callbacks for the booking-history screen: the results or errors from loading bookings, and from
 * saving or removing a favourite. onCountChanged has an empty default body, so implementers may
 * skip it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse

interface BookingHistoryListener {
    fun onCountChanged(old: Int, new: Int) {}
    fun onBookingsLoaded(response: ParkingBookingsResponse?)
    fun onFavoriteError(error: ErrorResponse?)
    fun onFavoriteSaved(response: SaveRemoveFavoriteResponse?)
    fun onBookingsError(error: ErrorResponse?)
}
