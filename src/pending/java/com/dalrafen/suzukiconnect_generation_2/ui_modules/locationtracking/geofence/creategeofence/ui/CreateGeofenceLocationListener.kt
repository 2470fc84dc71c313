package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.evtetro.sdk.maps.w
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker

/**
 * Starts observing location only once GPS reports ready and the fragment has a live view.
 */
class CreateGeofenceLocationListener(private val fragment: CreateGeofenceFragment) :
    GpsStatusChecker.LocationCallback {
    override fun onLocationReady() {
        // viewLifecycleOwner throws when there is no view, so this checks
        // viewLifecycleOwnerLiveData first.
        if (fragment.viewLifecycleOwnerLiveData.value != null && w.X(
                w.T(fragment),
            )
        ) {
            fragment.locationViewModel?.locationLiveData?.observe(
                fragment.viewLifecycleOwner,
                ObserverDispatcher(fragment, 3),
            )
        }
    }
}
