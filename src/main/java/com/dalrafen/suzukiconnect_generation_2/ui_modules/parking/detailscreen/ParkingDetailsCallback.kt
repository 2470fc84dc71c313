package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse

/**
 * Screen-side hooks the parking details flow calls for progress, details, errors and favourite
 * save results.
 */
interface ParkingDetailsCallback {
        fun showProgress()

        fun hideProgress()

        /**
         * To show any error in parking detail
         * @param error : holds the error details
         */
        fun showError(error: ErrorResponse?)

        /**
         * Called when the parking details are loaded
         * @param response: This holds the parking details response
         */
        fun onDetailsLoaded(response: ParkingDetailsResponseV2?)

        /**
         * Kept separate from showError so a failure to load the details themselves can be handled
         * apart from other errors.
         */
        fun showDetailsError(errorResponse: ErrorResponse?)

        fun onFavoriteSaved(response: SaveRemoveFavoriteResponse?)
    }
