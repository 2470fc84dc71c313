/*
 * When GPS reports ready, starts observing the location view model's location data for the
 * fragment's view, with updates sent through an ObserverDispatcher built from the fragment and 3.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive

class CreateGeofenceLocationListener(private val fragment: CreateGeofenceFragment) :
    GpsStatusChecker.LocationCallback {
    override fun onGpsReady() {
        // Needs a live view, since viewLifecycleOwner throws without one, and a lifecycle scope
        // that is not cancelled.
        if (fragment.viewLifecycleOwnerLiveData.value != null && fragment.lifecycleScope.isActive
        ) {
            fragment.locationViewModel?.locationLiveData?.observe(
                fragment.viewLifecycleOwner,
                ObserverDispatcher(fragment, 3),
            )
        }
    }
}
