package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.evtetro.sdk.maps.annotations.Marker
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

/**
 * Receives a reverse geocode address and applies it to the share marker.
 */
class MarkerUpdateCallback(
    private val marker: Marker?,
    private val owner: LocationSharingFragment
) : SearchStateListener {

    override fun onResultsReceived(
        address: String,
        results: List<Any>?
    ) {
        marker?.title = address

        // Stored on the view model even when the marker is null.
        owner.viewModel.locationMarker = marker

        val map = owner.mapboxMap

        if (map != null && marker != null) {
            val viewModel = owner.viewModel

            // The info window is only touched when both map and marker exist and the view model's
            // locationMarker is non-null; a shown window is refreshed, otherwise the map selects it.
            if (viewModel.locationMarker != null) {

                if (marker.isInfoWindowShown) {
                    marker.getInfoWindow()?.update()
                } else {
                    map.selectMarker(marker)
                }
            }
        }
    }

    override fun onSearchReset() {

    }
}
