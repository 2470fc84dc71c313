/*
 * Exposes fused device locations as LiveData: updates start when the first observer becomes active
 * and stop when the last one leaves. Each fix, whether the cached last location or a streamed one,
 * goes through dispatchLocation and becomes a LocationModel.
 */
package com.dalrafen.suzukiconnect_generation_2.util.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(context: Context) : LiveData<LocationModel>() {

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * A batch may hold several fixes; each is dispatched in order, so observers end on the last
     * one in the batch.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location: Location in locationResult.locations) {
                dispatchLocation(location)
            }
        }

    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        requestLocation()
    }

    override fun onInactive() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val lastLocation = fusedClient.lastLocation
        lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                dispatchLocation(it)
            }
        }
        // A null Looper delivers callbacks on the calling thread's looper, which is the main
        // thread when called from onActive, as the value setter requires.
        fusedClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            null
        )

    }

    private fun dispatchLocation(location: Location) {
        Log.d("MESSAGE", "LocationLiveData locationCallback turnOnGPS :location : " + location.latitude + ", " + location.longitude)
        value = LocationModel(location.longitude, location.latitude)
    }

    companion object {
        /**
         * Shared with GpsStatusChecker: high accuracy, a 10 s interval, no faster than 5 s, and
         * batched for at most 10 s.
         */
        val locationRequest: LocationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000).apply {
            setMaxUpdateDelayMillis(10000L)
            setMinUpdateIntervalMillis(5000L)
            setWaitForAccurateLocation(true)
        }.build()
    }
}
