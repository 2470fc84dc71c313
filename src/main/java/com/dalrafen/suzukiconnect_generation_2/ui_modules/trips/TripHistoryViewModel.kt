/*
 * Holds trip history state shared between trip screens: the last TripHistoryResponse, LiveData for
 * its data, a BigInteger value, shared trip overview data, and the current selection.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData

import java.math.BigInteger

class TripHistoryViewModel: ViewModel(){
    var tripHistoryResponse: TripHistoryResponse? = null
    /**
     * Exposed through the tripHistoryDataLiveData getter, which reads this field on every access,
     * so observers get the instance that init puts in place.
     */
    private var _tripHistoryDataLiveData: MutableLiveData<TripHistoryResponse.Data?> =
        MutableLiveData()

    val tripHistoryDataLiveData: MutableLiveData<TripHistoryResponse.Data?> get() = _tripHistoryDataLiveData


    var integerLiveData: MutableLiveData<BigInteger?> = MutableLiveData()
    fun setIntegerValue(bigInteger: BigInteger?) {
        integerLiveData.value = bigInteger
    }

    var tripSharedDataLiveData: MutableLiveData<TripOverviewTripSharedData?> = MutableLiveData()

    /**
     * Runs after the property initializers and replaces each LiveData with a new empty instance
     * before any caller can reach them.
     */
    init {
        _tripHistoryDataLiveData = MutableLiveData()
        integerLiveData = MutableLiveData()
        tripSharedDataLiveData = MutableLiveData()
    }



    /**
     * Starts at -999, with selectedId empty, until a selection is stored.
     */
    var selectedIndex: Int = -999
    /** Generation of the selected vehicle ("G2.3" has no driving insight map data). */
    var vehicleGeneration: String? = null
    var selectedId: String = ""

}
