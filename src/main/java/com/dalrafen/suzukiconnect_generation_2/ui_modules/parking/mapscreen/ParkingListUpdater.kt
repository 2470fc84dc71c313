/*
 * Runs after parking data arrives. It hides the progress dialog, adds the newly received parkings
 * to the view model's list and sorts that list by distance. It then applies the fragment's sort
 * and plots markers, with the first parking selected.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

class ParkingListUpdater(
    private val fragment: ParkingMapFragment
) : (Boolean?) -> Unit {
    /**
     * Results accumulate: each load appends to allParkings and never clears it, so a repeated
     * load can hold duplicate entries.
     */
    override fun invoke(showNearestParking: Boolean?) {
        fragment.dismissProgressDialog()
        if (!fragment.viewModel.parkingLocationData?.parking.isNullOrEmpty()) {
            fragment.viewModel.parkingLocationData?.parking?.let {
                // Null entries in the response are dropped before they are appended.
                fragment.viewModel.allParkings.addAll(it.filterNotNull())
            }

            // This is the same list object as allParkings, not a copy, so the sort below reorders
            // allParkings in place.
            val sortedList = fragment.viewModel.allParkings

            if (sortedList.size > 1) {
                sortedList.sortWith(DistanceComparator())
            }
        }
        // The sort and marker step runs even when the response had no parkings.
        fragment.applySort()
        if (fragment.viewModel.parkingList != null) {
            if (!fragment.viewModel.parkingList.isNullOrEmpty()) {
                // Markers are drawn only when the list is non-empty.
                fragment.addParkingMarkers(fragment.viewModel.selectFirstParking())
            }
        }
    }
}
