package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResponse

/**
 * Receives the nearby fuel or charging stations found around the vehicle and hands them to the
 * nearby-help screen: the list under the map and a marker for each station.
 */
class NearbyCallback(private val fragment: NearbyFlowFragment) : OnResponseCallback<NearbyAtlasResponse> {

    override fun onSuccess(response: NearbyAtlasResponse?) {
        val stations = response?.getSuggestedLocations()
        logD("getNearbyPOI : nearByList : ${stations?.size}", MESSAGE)
        if (!stations.isNullOrEmpty()) {
            fragment.showFuelChargingStationListAdapter(stations)
            fragment.createPOIMarkers(stations)
        }
    }

    override fun onError(code: Int, message: String?) {
        logD("getNearbyPOI : error $code : $message", MESSAGE)
    }
}
