/*
 * Once GPS is ready, subscribes to the location view model's fixes for the fragment's view
 * lifetime. Every fix is first stored as viewModel.lastLatLng. While gpsEnabled and sharingActive
 * both hold, it places a share marker at the fix, moves the map there and starts a reverse
 * geocode, whose result MarkerUpdateCallback uses to title that marker. gpsEnabled is cleared when
 * an earlier marker is replaced, so later fixes only update lastLatLng until the flag is set
 * again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.evtetro.sdk.maps.annotations.MarkerOptions

class LocationFetchCallback(
    private val fragment: LocationSharingFragment
) : GpsStatusChecker.LocationCallback {

    override fun onGpsReady() {
        // viewLifecycleOwner throws when there is no view, so the observer is attached only while
        // the fragment has one.
        if (fragment.view == null) return

        fragment.locationViewModel
            ?.locationLiveData
            ?.observe(fragment.viewLifecycleOwner) { latLng ->
                fragment.viewModel.lastLatLng =
                    LatLng(latLng.latitude, latLng.longitude)

                if (
                    fragment.gpsEnabled &&
                    fragment.viewModel.sharingActive
                ) {
                    fragment.viewModel.lastLatLng?.let {
                        val lat = it.latitude
                        val lon =
                            fragment.viewModel.lastLatLng!!.longitude

                        // Without a map, the fix stays only in lastLatLng and no marker is drawn.
                        val map = fragment.mapboxMap ?: return@let

                        // Replacing an earlier marker also clears gpsEnabled, so the fixes after
                        // this one fail the check above.
                        if (fragment.markerOptions != null) {
                            fragment.gpsEnabled = false
                            map.removeMarker(
                                fragment.markerOptions!!.marker
                            )
                        }

                        val icon =
                            fragment.annotationManager
                                ?.fromResource(R.drawable.share_location_pointer)

                        // The icon is null when annotationManager is null. The position is the fix
                        // just stored.
                        val options = MarkerOptions()
                        options.icon = icon
                        fragment.markerOptions =
                            options.position(
                                LatLng(lat, lon)
                            )

                        fragment.shareMarker =
                            map.addMarker(
                                fragment.markerOptions!!
                            )

                        // moveCamera jumps to zoom 15.0 without animation.
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(lat, lon),
                                15.0
                            )
                        )

                        map.triggerRepaint()

                        // The marker just added is passed along, so the address found later is set
                        // on it.
                        EvtetroHelper.reverseGeocode(
                            lat,
                            lon,
                            MarkerUpdateCallback(
                                fragment.shareMarker,
                                fragment
                            )
                        )
                    }
                }

                fragment.viewModel
                fragment.viewModel.lastLatLng!!
                fragment.viewModel.lastLatLng!!
            }
    }
}
