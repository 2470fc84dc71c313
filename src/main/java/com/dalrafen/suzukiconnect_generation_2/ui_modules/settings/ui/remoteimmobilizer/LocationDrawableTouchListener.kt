/*
 * Turns a finger lift near the right end of firstInput into a location request. If either GPS or
 * the network provider is on, the fragment checks location permission. Otherwise GpsStatusChecker
 * is asked to turn on GPS and report to the fragment's locationCallback.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.content.Context
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker

/**
 * Reacts to taps on the location drawable at the right edge of the input.
 */
class LocationDrawableTouchListener(
    val fragment: ActivateImmobilizationFragment
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        // Only ACTION_UP is tested; other events return false and reach the view as usual.
        if (action == MotionEvent.ACTION_UP) {
            val rawX = event.rawX
            val drawableWidth = fragment.mBinding.firstInput.compoundDrawables[2].bounds.width()
            val rightEdge = fragment.mBinding.firstInput.right

            // compoundDrawables[2] is the right-hand drawable. With right at 1000 and a 60-pixel
            // icon, a rawX of 940 or more counts as a hit, and returning true consumes the event.
            if (rawX >= rightEdge - drawableWidth) {
                val context = fragment.context!!
                val locationManager = context
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                if (isLocationEnabled) {
                    fragment.checkLocationPermission()
                } else {
                    GpsStatusChecker(fragment.requireActivity())
                        .turnOnGps(fragment.locationCallback)
                }
                return true
            }
        }
        return false
    }

}
