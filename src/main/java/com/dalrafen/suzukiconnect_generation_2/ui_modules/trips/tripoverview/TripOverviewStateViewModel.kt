/*
 * Holds one MutableLiveData<Boolean>, which has no value until something sets it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TripOverviewStateViewModel : ViewModel() {
    val isTripPeerLoading = MutableLiveData<Boolean>()
}
