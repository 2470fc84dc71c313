package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AlertSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsView

import java.math.BigInteger

import kotlinx.coroutines.launch

class AlertSettingsViewModel(
    val repository: SettingsRepository,
    preferenceManager: SharedPrefsManager
) : BaseViewModel<AlertSettingsView>() {

    var isUpdating: Boolean = false

    var deviceType: String? = null
    var vehicleIndex: Int? = null
    var alertIndex: Int? = null
    var selectedContractId: String? = null
    var alertType: String? = null
    var alertValue: String? = null
    var alertName: String? = null

    var settingsData: AlertSettingsResponse.Data? = null

    /** "Y" while a change of that kind is still pending on the vehicle; the screen then blocks edits. */
    var overspeedingPendingStatus: String? = null
    var alertSettingPendingStatus: String? = null
    var configSettingPendingStatus: String? = null
    var vehicleSettingPendingStatus: String? = null

    /** "Y" while a remote operation (valet, seat belt, over speed) runs on the selected vehicle. */
    var pendingValetStopOp: String? = null
    var pendingValetStartOp: String? = null
    var pendingSeatBeltOp: String? = null
    var pendingOvSpdOp: String? = null

    /** True once the user changed a setting that is not saved yet. */
    var settingsChanged: Boolean = false

    val logTag = AlertSettingsViewModel::class.java.canonicalName

    val valueList = ArrayList<String>()


    fun getAlertSettings(contractId: BigInteger?) {
        viewModelScope.launch {
            // A null contract id throws here, inside the launched coroutine.
            val result = repository.getAlertSettings(contractId!!)
            Log.d(logTag, "getAlertSettings : result : $result")
            when (result) {
                is ErrorResponse -> {

                    // This reads only the first error entry and fails if the list is empty.
                    val code = result.error[0].responseCode
                    // Every code other than 111035 reaches the screen on this path, as in the
                    // else branch below.
                    if (code != 111035) {
                        if (navigator != null) {
                            navigator?.onUpdateError(result)
                        }
                    }
                }

                is AlertSettingsResponse -> if (navigator != null) {
                    settingsData = result.result.data
                    Log.d("MESSAGE", "gen2and2Pt3.3 getVehicleDeviceType : contractId : $contractId")
                    ArrayList<SettingVehicleData.VehicleDetails>()

                    // Device type of the vehicle with this contract among secondary and primary vehicles
                    deviceType = (settingsData?.vehicleList?.primary_vehicle_list?.let {vList->
                        settingsData?.vehicleList?.secondary_vehicle_list!! + vList
                    }
                        ?.firstOrNull { it.CONTRACT_ID == contractId})?.DEVICE_TYPE
                    navigator?.onSettingsUpdated(result)
                }


                // A result of any other type (a body that could not be read) is dropped.
                else -> if (result is ErrorResponse) {
                    val code = (result as ErrorResponse).error[0].responseCode
                    if (code != 111035) {
                        if (navigator != null) {
                            navigator?.onUpdateError(result)
                        }
                    }
                }
            }
        }
    }
}
