/*
 * Forwards a task's success result to the callback unchanged for every dispatchType; types other
 * than 0 and 1 also read LocationLiveData.locationRequest first.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationLiveData

class LocationSuccessDispatcher(private val dispatchType: Int, val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = when(dispatchType) {
        0 -> callback(result)
        1 -> callback(result)
        else -> {
            val request: LocationRequest = LocationLiveData.locationRequest
            callback(result)
        }
    }
}
