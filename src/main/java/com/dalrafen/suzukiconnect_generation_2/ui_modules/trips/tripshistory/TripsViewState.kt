/*
 * Mutable state shared by reference with TripHistoryListAdapter; setTripsData writes isActive into
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse

/**
 * Mutable trip list state used by [TripHistoryListAdapter].
 */
class TripsViewState {
    var tripList: List<TripHistoryResponse.TripData> = emptyList()
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    var isActive: Boolean = false
    /**
     * When true, the adapter uses selection mode: a merge filter header and check buttons on the
     * cards.
     */
    var isLoading: Boolean = false
    var isPaused: Boolean = false
    var isEmpty: Boolean = false
    var data: TripHistoryResponse.Data = TripHistoryResponse.Data()
}
