/*
 * Whenever a search or a dialog is cancelled, puts the vehicle choice stored in the booking
 * window's view model back into the window's vehicle adapter.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow

import android.app.SearchManager
import android.content.DialogInterface

import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

class BookingCancelListener(val window: BookingWindowFragment)
    : SearchManager.OnCancelListener,
    DialogInterface.OnCancelListener {
    override fun onCancel() {
        val selectedVehicleData: SettingVehicleData.VehicleDetails? =
            window.mViewModel.vehicleDetails
        // Nothing is restored when the view model holds no vehicle details; a null adapter also
        // turns the call into a no-op.
        if(selectedVehicleData != null) {
           window.vehicleAdapter?.setSelectedVehicleData(selectedVehicleData,4)
        }

    }

    /**
     * Does the same as the search variant and ignores which dialog was cancelled.
     */
    override fun onCancel(di: DialogInterface) {
        val selectedVehicleData: SettingVehicleData.VehicleDetails? =
            window.mViewModel.vehicleDetails
        if(selectedVehicleData != null) {
            window.vehicleAdapter?.setSelectedVehicleData(selectedVehicleData,4)
        }

    }


}
