/*
 * Reacts to GPS becoming ready by observing the fragment's location LiveData for as long as the
 * fragment's view lives. Each location update is stored as the view model's current position.
 * While GPS location is selected, each update also removes and re-adds the GPS marker at that
 * position, then centres the camera on it at zoom 15.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

class LocationReadyCallback(val fragment: ViewGeofenceFragment) : GpsStatusChecker.LocationCallback {
    /**
     * Callback when location data is ready.
     * Sets up the location observer.
     * Sets up GPS marker if GPS location is selected.
     */
    override fun onGpsReady() {
        // Returns early when the fragment has no view, because reading viewLifecycleOwner without
        // a view throws.
        if (fragment.viewLifecycleOwnerLiveData.value == null) return

        // Update the location liveData observer
        fragment.locationViewModel?.locationLiveData?.observe(fragment.viewLifecycleOwner) { locationData ->
            // Update viewModel's location data
            fragment.viewModel.currentLatLng = LatLng(locationData.latitude, locationData.longitude)

            // If GPS location is selected, update marker, add marker and update camera position
            if (fragment.isGpsLocationSelected) {
                // The position is read back from the view model just after this update set it, so
                // the marker always follows the latest location.
                fragment.viewModel.currentLatLng?.let { userLocation ->
                    val lat = userLocation.latitude
                    val lng = userLocation.longitude

                    if (lat != null && lng != null) {
                        if (fragment.mapboxMap != null) {
                            // removeGpsMarker runs before every add, and each marker created here
                            // uses the same GPS_Marker id and title.
                            fragment.removeGpsMarker()

                            // Create GPS marker
                            val userLocationSymbolOptions = MarkerOption()
                            // The icon is loaded through the activity; when the fragment is
                            // detached, null is passed in place of a drawable.
                            userLocationSymbolOptions.icon = BitmapUtils.getBitmapFromDrawable(
                                fragment.activity?.let {
                                    ContextCompat.getDrawable(it, R.drawable.ic_geofence_active_marker)
                                }
                            )
                            userLocationSymbolOptions.position = LatLng(lat, lng)
                            userLocationSymbolOptions.poiName = "bottom"
                            userLocationSymbolOptions.title = "GPS_Marker"
                            userLocationSymbolOptions.markerId = "GPS_Marker"
                            fragment.markerManager?.addMarker(userLocationSymbolOptions)

                            // Move the camera to the GPS position
                            fragment.mapboxMap?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.0)
                            )
                            // Asks the map to redraw so the new marker and camera position are
                            // rendered.
                            fragment.mapboxMap?.triggerRepaint()
                        }
                    }
                }
            }
        }
    }
}
