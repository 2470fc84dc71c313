package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData.VehicleDetails

/**
 * Position is nullable, so callers may report a click without a list index.
 */
interface VehicleClickListener {
    fun onVehicleClicked(vehicle: VehicleDetails, position: Int?)

    /** The name the shared row-click listener calls it by. */
    fun onVehicleClick(vehicle: VehicleDetails, position: Int?) = onVehicleClicked(vehicle, position)
}
