/*
 * Handles one route reply for one parking. It stores the first route's distance on that parking,
 * or null when no distance comes back, and bumps a counter shared by every callback of the same
 * batch. When the count reaches the view model's page size, isErrorLiveData is set to true.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.util.Log
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.DirectionsListener
import kotlin.jvm.internal.Ref

class DirectionsCallback(
    val requestCounter: Ref.IntRef,
    val parking: Parking,
    val fragment: ParkingMapFragment
) : DirectionsListener {

    override fun onDirectionsReceived(response: DirectionsResponse?) {
        // The counter goes up before any check, so null or distance-less replies still count
        // toward the page size. With pageSize 5, the signal fires on the fifth reply.
        requestCounter.element++
        if (null != response?.routes()?.get(0)?.distance()) {
            Log.d(
                ParkingMapFragment.TAG,
                "calculateDirections distance: " + response?.routes()?.get(0)?.distance() + ", CODE = " + response?.code()
            )
            parking.calculatedDistance = response?.routes()?.get(0)?.distance()
            Log.d(
                ParkingMapFragment.TAG, "Distance = " + parking.calculatedDistance +
                        ", Label = " + parking.name
            )
        } else {
            parking.calculatedDistance = null
            Log.d(
                ParkingMapFragment.TAG, "Distance = NULL" +
                        ", Label = " + parking.name
            )
        }
        // Signals completion once every requested route has answered
        if (requestCounter.element == (fragment.viewModel.pageSize)) {
            fragment.viewModel.isErrorLiveData.value = true
        }
    }
}
