package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

class ParkingListUpdater(
    private val fragment: ParkingMapFragment
) : (Boolean?) -> Unit {
    /**
     * Results accumulate: each load appends to parkingResults and never clears it, so a repeated
     * load can hold duplicate entries.
     */
    override fun invoke(showNearestParking: Boolean?) {
        fragment.dismissProgressDialog()
        if (!fragment.viewModel.parkingData?.parking.isNullOrEmpty()) {
            fragment.viewModel.parkingData?.parking?.let {
                fragment.viewModel.parkingResults.addAll(it)
            }

            val sortedList = fragment.viewModel.parkingResults

            if (sortedList.size > 1) {
                // Sorting is skipped for fewer than two entries because there is nothing to
                // reorder.
                sortedList.sortWith(DistanceComparator())
            }
        }
        // Sorting and marker plotting still run when a load brings no parkings, so the existing
        // list is sorted and redrawn.
        fragment.applySort()
        if (fragment.viewModel.parkingList != null) {
            if (!fragment.viewModel.parkingList.isNullOrEmpty()) {
                fragment.addParkingMarkers(fragment.viewModel.parkingsForMarkers())
            }
        }
    }
}
