package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.evtetro.sdk.maps.w
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker

 /**
  * Starts observing location once GPS reports ready and the fragment still has a view.
  */
 class EditGeofenceLocationListener(private val fragment: EditGeofenceFragment) :
    GpsStatusChecker.LocationCallback {
    override fun onLocationReady() {
        if (fragment.viewLifecycleOwnerLiveData.value != null && w.X(w.T(fragment))) {
            fragment.locationViewModel?.locationLiveData?.observe(
                fragment.viewLifecycleOwner, ObserverDispatcher(fragment, 4)
            )
        }
    }
}
