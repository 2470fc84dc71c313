/*
 * Checks whether GPS location is on and tells a listener when the device's location settings
 * satisfy the high-accuracy request shared with LocationLiveData. turnOnGps reads the GPS provider
 * state synchronously, then asks the Play services settings client asynchronously. gpsAvailable
 * and the stored listener are the state shared between these two steps. checkGpsAvailable reports
 * only the synchronous part, because the settings task completes later.
 */
package com.dalrafen.suzukiconnect_generation_2.util.location

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class GpsStatusChecker(private val context: Context) {
    /**
     * Replaced on every turnOnGps call; checkGpsAvailable passes null, which drops any listener
     * registered before.
     */
    private var gpsListener: LocationCallback? = null
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Built once in init from LocationLiveData.locationRequest, so it is non-null after
     * construction.
     */
    private val settingsRequest: LocationSettingsRequest?

    init {
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(LocationLiveData.locationRequest)
        settingsRequest = builder.build()
        builder.setAlwaysShow(true)
    }

    /**
     * Set to true by the synchronous provider check or by a settings success; nothing in this
     * class sets it back to false.
     */
    var gpsAvailable: Boolean = false

    fun checkGpsAvailable(): Boolean {
        turnOnGps(null)
        Log.d("MESSAGE", "turnGPSOn : isGPSAvailable : $gpsAvailable")
        return gpsAvailable
    }

    fun turnOnGps(listener: LocationCallback?) {
        gpsListener = listener
        Log.d("MESSAGE", "GPSUtils turnOnGPS : isGPS provider enabled : " + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        val isGPSActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // When the provider is already on, the settings check only confirms it and notifies the
        // listener, with no Activity needed.
        if (isGPSActive) {
            gpsAvailable = true
            Log.d("MESSAGE", "GPSUtils turnOnGPS : isGPS provider gpsActive : $gpsAvailable")
            if (settingsRequest != null) {
                val task = settingsClient.checkLocationSettings(settingsRequest)
                task.addOnSuccessListener { response: LocationSettingsResponse ->
                    val locationSettingsStates = response.locationSettingsStates!!
                    val isGPSPresent = locationSettingsStates.isGpsPresent
                    Log.d("MESSAGE", "GPSUtils turnOnGPS : addOnSuccessListener : $isGPSPresent gpsListener : $gpsListener")
                    gpsAvailable = true
                    gpsListener?.onGpsReady()
                }
            }
        } else {
            // In this branch context must be an Activity, because both listeners are scoped to
            // that Activity's lifecycle; any other Context throws ClassCastException.
            val task = settingsClient.checkLocationSettings(settingsRequest!!)
            task.addOnSuccessListener((context as Activity), OnSuccessListener { _: LocationSettingsResponse? ->
                gpsAvailable = true
                gpsListener?.onGpsReady()
            }).addOnFailureListener((context), OnFailureListener { e: Exception ->
                when ((e as ApiException).statusCode) {
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {}
                    else -> {}
                }
            })
        }
    }

    interface LocationCallback {
        fun onGpsReady()
    }
}
