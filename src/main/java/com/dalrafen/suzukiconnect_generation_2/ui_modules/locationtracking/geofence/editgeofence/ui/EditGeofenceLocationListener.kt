/*
 * When GPS is ready, subscribes to location updates tied to the edit fragment's view lifecycle,
 * dispatched through an ObserverDispatcher built from the fragment and 4.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive

 class EditGeofenceLocationListener(private val fragment: EditGeofenceFragment) :
    GpsStatusChecker.LocationCallback {
    override fun onGpsReady() {
        // Skips the subscription when the view is gone or the lifecycle scope is cancelled, since
        // viewLifecycleOwner throws without a view.
        if (fragment.viewLifecycleOwnerLiveData.value != null && fragment.lifecycleScope.isActive) {
            fragment.locationViewModel?.locationLiveData?.observe(
                fragment.viewLifecycleOwner, ObserverDispatcher(fragment, 4)
            )
        }
    }
}
