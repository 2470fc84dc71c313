/*
 * Declares the single callback that receives the details of a vehicle the user picked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.InfotainmentVehicleData

interface VehicleClickListener {
    fun onVehicleClick(vehicleDetails: InfotainmentVehicleData.VehicleDetails)
}
