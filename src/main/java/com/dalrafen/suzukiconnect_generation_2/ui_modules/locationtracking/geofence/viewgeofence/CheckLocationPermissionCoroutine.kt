package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.Manifest
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the location permission and, once it is granted, checks the GPS status.
 *
 * @param fragment Fragment that asks for the permission
 */
class CheckLocationPermissionCoroutine(val fragment: ViewGeofenceFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Request code 1 with fine location only; the GPS check runs only after the permission is
        // granted.
        when (val result = PermissionHelper.requestPermissions(
            fragment,
            1,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )) {
            is PermissionResult.PermissionGranted -> {
                // Permission granted, check GPS
                if (fragment.context != null) {
                    fragment.activity?.let { act ->
                        val gpsChecker = GpsStatusChecker(act)
                        gpsChecker.turnOnGps(LocationReadyCallback(fragment))
                    }
                }
            }
            is PermissionResult.Denied -> {
                // No action on a plain denial
            }
            is PermissionResult.DeniedPermanently -> {
                // Handle permanently denied
                fragment.showLocationPermissionDialog()
            }
            is PermissionResult.PermissionPermanentlyDenied -> {
                // Handle permanently denied
                fragment.showLocationPermissionDialog()
            }
        }
    }
}
