package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByFlowData
import com.evtetro.sdk.maps.geometry.LatLng

/**
 * Shared by the alert details and nearby-help screens through the activity: the alert details
 * screen publishes the nearby locations of a low-fuel alert, the nearby map the place picked.
 */
class NearbyFlowViewModel : ViewModel() {
    val nearByFlowData = MutableLiveData<NearByFlowData>()
    val selectedLocation = MutableLiveData<LatLng>()
}
