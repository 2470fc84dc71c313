/*
 * Compares the filter values stored in the view model with the fragment's current filter
 * selections and turns the fragment's reset control on or off to match. It runs as a function
 * object that receives a validation flag. Only a true flag starts the check, and the seven value
 * pairs are compared field by field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

class FilterChangeListener(
    private val fragment: ParkingMapFragment
) : (Boolean?) -> Unit {
    override fun invoke(isDataValidated: Boolean?) {
        // A null or false flag does nothing, so the reset control keeps whatever state it already
        // had.
        if (isDataValidated == true) {
            val filterData = fragment.viewModel.filterValidationData
            "DATA CONDTION ${filterData.hoursOperational} != ${fragment.hoursFilter} || ${filterData.averageRating}!=${fragment.cameraZoom}||\n" +
                    "${filterData.charges}!=${fragment.chargesFilter} || ${filterData.coverage}!=${fragment.coverageFilter} || ${filterData.sortBy}!=${fragment.sortOrder} || ${filterData.radius}!=${fragment.maxDistance}||" +
                    "${filterData.onlineBooking} != ${fragment.bookingFilter}"
            // If any one of the seven pairs differs, reset is enabled. Reset is disabled only when
            // all seven pairs match.
            if (filterData.hoursOperational != fragment.hoursFilter || filterData.averageRating != fragment.cameraZoom ||
                filterData.charges != fragment.chargesFilter || filterData.coverage != fragment.coverageFilter ||
                filterData.sortBy != fragment.sortOrder || filterData.radius != fragment.maxDistance || filterData.onlineBooking != fragment.bookingFilter
            ) {
                fragment.setResetEnabled(true)
            } else {
                fragment.setResetEnabled(false)
            }
        }
    }
}
