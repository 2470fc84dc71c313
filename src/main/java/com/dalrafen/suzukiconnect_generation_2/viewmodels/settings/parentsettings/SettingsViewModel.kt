/*
 * Holds the settings screen's state: repository and preference access, the last
 * remote-immobilisation response and the running account-status job. The companion helpers all
 * read the selected contract id from the "contract_id" preference, with "0" as the default, as a
 * BigInteger. They then look that id up in the vehicle lists of remoteImmobilisationResponse, so
 * that response must be stored before they are called. isContractPrimary and getPrimaryDeviceType
 * search only the primary vehicles, while getDeviceType also searches the secondary ones.
 * hasNonG1Vehicle scans both lists whatever contract is selected.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings

import kotlinx.coroutines.Job
import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsView

class SettingsViewModel(
    val settingsRepository: SettingsRepository,
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<SettingsView>() {
    /**
     * Assigned once in init; nullable because Class.canonicalName is declared nullable.
     */
    val logTag: String?
    var remoteImmobilisationResponse: RemoteImmobilisationResponse? = null
    var isDeletionPending = false
    var pendingRequestDate: String? = null
    var pendingDeviceType: String? = null

    /** The account-status request last started by the account screen, until it ends. */
    var accountStatusJob: Job? = null

    fun getCurrentRequest(): Job? = accountStatusJob

    companion object {
        fun isContractPrimary(viewModel: SettingsViewModel): Boolean {
            // toBigInteger throws NumberFormatException if the stored value is not numeric; an
            // unset preference gives 0.
            val selectedContractId = viewModel.preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.toBigInteger()
            val containContractId = viewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails
                ?.filter { s -> s.contractId == selectedContractId }
            Log.d(
                viewModel.logTag,
                "checkVehicleIsPrimaryOrSec contractId : $selectedContractId, containContractID : $containContractId"
            )
            // isNullOrEmpty makes a missing response, a missing primary list and no matching
            // vehicle all return false.
            return !containContractId.isNullOrEmpty()
        }

        fun getPrimaryDeviceType(viewModel: SettingsViewModel): String? {
            val selectedContractId = viewModel.preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.toBigInteger()

            // Returns null when nothing matches, when the response is missing, or when the
            // matching vehicle has no deviceType.
            return viewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails
                ?.firstOrNull { s -> s.contractId == selectedContractId }
                ?.deviceType
        }

        // Falls back to the secondary vehicles when no primary vehicle matches the selected contract.
        fun getDeviceType(viewModel: SettingsViewModel): String? {
            val selectedContractId = viewModel.preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.toBigInteger()

            // Both !! operators require the response and both vehicle lists to be present,
            // otherwise they throw NullPointerException.
            var deviceType =
                viewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails!!
                    .firstOrNull { s -> s.contractId == selectedContractId }
                    ?.deviceType
            // A matching primary vehicle whose deviceType is null also falls through to the
            // secondary search.
            if (null == deviceType) {
                val secondaryVehicle =
                    viewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.secondaryVehicleDetails!!
                        .firstOrNull { s -> s.contractId == selectedContractId }
                deviceType = secondaryVehicle?.deviceType
            }
            return deviceType
        }


        /**
         * toBigIntegerOrNull turns a non-numeric stored id into null instead of throwing.
         */
        fun getImmobiliserStatus(viewModel: SettingsViewModel): String? {
            val selectedContractId = viewModel.preferenceManager.getStringPref(
                "contract_id",
                "0"
            )?.toBigIntegerOrNull()

            // Returns null when no primary vehicle matches or it has no REMOTE_IMMOB, and "" only
            // when the lookup throws.
            return try {
                val primaryVehicleDetail =
                    viewModel.remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.filter { s -> s.contractId == selectedContractId }
                        ?.firstOrNull()
                primaryVehicleDetail?.REMOTE_IMMOB?.status
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * True if any primary or secondary vehicle has a deviceType other than "G1". For example,
     * primary [G1, G1] with secondary [G2] gives true through the second loop.
     */
    val hasNonG1Vehicle: Boolean
        get() {
            var hasNonG1 = false
            // With a missing response or empty lists, both loops are skipped and the result stays
            // false.
            if (!remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails.isNullOrEmpty()) {
                remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.let { vehicles ->
                    for (i in vehicles.indices) {
                        // A null deviceType also counts as non-G1, because null != "G1".
                        if (vehicles[i].deviceType != "G1")
                            hasNonG1 = true
                    }
                }
            }

            if (!remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.secondaryVehicleDetails
                    .isNullOrEmpty()
            ) {
                remoteImmobilisationResponse?.result?.profileData?.vehicleDetails?.secondaryVehicleDetails?.let { secondaryVehicles ->
                    for (i in secondaryVehicles) {
                        if (i.deviceType != "G1")
                            hasNonG1 = true
                    }
                }
            }
            return hasNonG1
        }

    init {
        // The fully qualified class name is used as the tag for this class's Log calls.
        logTag = SettingsViewModel::class.java.canonicalName
    }
}
