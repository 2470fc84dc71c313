package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain

import android.view.Menu
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import java.math.BigInteger

class TripsMainViewModel : BaseViewModel<Any>() {
    var tripHistoryData: TripHistoryResponse.Data? = null
    var optionsMenu: Menu? = null
    var selectedVehicle: SettingVehicleData.VehicleDetails? = null
    val allVehicles = arrayListOf<SettingVehicleData.VehicleDetails>()
    var selectedIndexes = arrayListOf<Int>()
    /** The user's permissions for the selected vehicle, from the dashboard or a permission update. */
    var permissions: ArrayList<Int> = arrayListOf()

     /**
      * Returns primary and secondary vehicles merged, with the vehicle matching contractId moved
      * to the front. allVehicles is appended to on every call and never cleared, so repeated calls
      * accumulate duplicates.
      */
     fun getSortedVehicleList(contractId: BigInteger?): ArrayList<SettingVehicleData.VehicleDetails> {
        val tempList: ArrayList<SettingVehicleData.VehicleDetails> = arrayListOf()
        val allList =
            tripHistoryData?.vehicleList?.primary_vehicle_list?.let {
                // Secondary vehicles come first, then primary. Runs only when the primary list is
                // non-null; a null secondary list is treated as empty.
                (tripHistoryData?.vehicleList?.secondary_vehicle_list).orEmpty().plus(
                    it
                )
            }
        // With no primary list, both lists stay unchanged and an empty list is returned.
        if (allList != null) {
            allVehicles.addAll(allList)

            tempList.addAll(allList)

            for (vehicleDetails in allList) {
                // Marks each vehicle primary by membership in the primary list, using equals on
                // VehicleDetails.
                vehicleDetails.isPrimary = tripHistoryData?.vehicleList?.primary_vehicle_list
                    ?.contains(vehicleDetails)!!

                // Move the vehicle matching contractId to index 0
                if (vehicleDetails.CONTRACT_ID == contractId) {
                    // Removing and then inserting at index 0 keeps one copy in each list, while
                    // other vehicles keep their relative order.
                    allVehicles.remove(vehicleDetails)
                    allVehicles.add(0, vehicleDetails)
                    tempList.remove(vehicleDetails)
                    tempList.add(0, vehicleDetails)
                }
                // selectedVehicle is set only on a match; otherwise it keeps any earlier value.
                if (vehicleDetails.CONTRACT_ID == tripHistoryData?.selectedContractId) {
                    selectedVehicle = vehicleDetails
                }
            }

        }
        return tempList

    }
}
