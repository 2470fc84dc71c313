/*
 * Turns the cached dashboard response into an enabled, pending or disabled state for each remote
 * vehicle function and pushes those states to the attached RemoteOperationCallback.
 * updateRemoteOperationStates walks each function in turn. It picks a pending flag, or "NA" when
 * the function must be disabled, and passes it to sendOperation. sendOperation turns the flag into
 * a status of 0, 1 or 2, and setOperationStatus sends that status to a fixed callback method
 * chosen by operation name. dashBoardResponse, modelCode and powerType must be set before a
 * refresh. preferenceManager must be set before dispatchRemoteOperation or recordOperation is
 * called.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.RemoteOperationCallback
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.util.Log

/**
 * The download manager is read only while the object is built, to capture its state flow and image
 * folder, and is not kept as a field.
 */
class RemoteOperationPresenter constructor(
    downloadManager: SuzukiConnectDownloadManager
) : BaseViewModel<RemoteOperationCallback>() {

    /**
     * Captured once at construction, so observers always see the flow that existed when this
     * presenter was created.
     */
    val downloadState = downloadManager.getStateFlow()
    /**
     * getImagePath inserts this value directly; if it is null, the string template writes the text
     * null into the path.
     */
    var vehicleId: Int? = null
    /**
     * recordOperation reads this; calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SharedPrefsManager
    var dashboardRepository: DashBoardRepository? = null
    /**
     * modelCode "G3" together with powerType "EV" makes several sections report status 0 when the
     * service is stopped or reject mode is on.
     */
    var modelCode: String? = null
    var powerType: String? = null

    /**
     * The only input of every state method here; when it is null, each safe-call chain yields null
     * and each section falls to its default branch.
     */
    var dashBoardResponse: DashBoardResponse? = null
    /**
     * Set only by the door and trunk sections when their pending flag is "Y". Because the trunk
     * section runs after the door section, a pending trunk operation overwrites a pending door
     * value in the same pass.
     */
    var pendingOperation: String? = null
    var remoteVehicleState: String? = null
    var lastOperationType: String? = null
    var lastOperationStatus: String? = null
    var vehicleStateText: String? = null
    var pendingVehicleState: String? = null

    var vehicleModelName: String? = null
    var vehicleVariant: String? = null
    var vehicleRegion: String? = null
    /**
     * Captured at construction; getImagePath appends to it without adding a separator.
     */
    val imageBasePath: String = downloadManager.getImageFolder()

    /**
     * True when any of these six flags is exactly "Y". A null response or null flag compares
     * unequal to "Y", so missing data gives false.
     */
    fun hasPendingOperation(): Boolean {
        val vehicleData = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        return vehicleData?.doorLockPending == "Y" || vehicleData?.doorUnLockPending == "Y"
                || vehicleData?.hazardOffPending == "Y"
                || vehicleData?.finderONPending == "Y"
                || vehicleData?.alarmONPending == "Y" || vehicleData?.alarmOFFPending == "Y"
    }

    val enabledAlpha: Float =
        1.0f

    val disabledAlpha: Float =
        0.9f

    /**
     * Picks the first matching rule: stopped service, reject mode or engine prohibit gives "NA";
     * then any of AC, defroster or defogger on gives "1". Example: acOnStatus "0" with defroster
     * "1" stops at the defroster rule and gives "1". acOnStatus "0" with both others "0" gives
     * "0", any other mix gives "2", and an unknown AC status gives "2". Nothing is sent when no
     * callback is attached.
     */
    fun updateClimateState() {
        val vehicleData = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        if (this.callback() != null) {
            val str: String =
                if (vehicleData?.isSconnectStopped == 1) {
                    "NA"
                } else if (vehicleData?.isRejectModeON == 1 || vehicleData?.engineProhibitStatus == "1") {
                    "NA"
                } else if (vehicleData?.acOnStatus == "1") {
                    "1"
                } else if (vehicleData?.deFrosterOnState == "1" || vehicleData?.deFoggerOnState == "1") {
                    "1"
                } else if (vehicleData?.acOnStatus == "0") {
                    // vehicleData is smart-cast to non-null here, because the acOnStatus == "0"
                    // test already failed for a null object.
                    if (vehicleData.deFrosterOnState == "0" && vehicleData.deFoggerOnState == "0") {
                        "0"
                    } else {
                        "2"
                    }
                } else {
                    "2"
                }

            // lcsBlur "1" overrides every computed value, even "1".
            callback()!!.onMessage(if (vehicleData?.lcsBlur == "1") "NA" else str)
        }
    }

    /** Sends the remote command; the view is told when it starts and how it ended. */
    fun performRemoteOperation(remoteOperation: String) {
        // The launch is tied to viewModelScope, so the work is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { runPerformRemoteOperation(remoteOperation) }
    }

    /**
     * Maps the pending flag to a status: "N" gives 1, "Y" gives 2, anything else (null, "NA")
     * gives 0. lcsBlur "1", engine prohibit "1" or remote engine on "1" first forces "NA". Callers
     * pass "NA" or "0" as the prohibit argument to keep that check from disabling a function.
     * Example: pending "Y" with prohibit "0" and remote engine "0" gives 2; the same call with
     * remote engine "1" gives 0.
     */
    fun sendOperation(operation: String, pendingFlag: String?, engineProhibitStatus: String?, remoteEngineOnStatus: String?) {
        var stateFlag = pendingFlag
        val vehicleData = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        if (vehicleData?.lcsBlur == "1" || engineProhibitStatus == "1" || remoteEngineOnStatus == "1") {
            stateFlag = "NA"
        }

        if (stateFlag == "N") {
            setOperationStatus(1, operation)
        } else if (stateFlag == "Y") {
            setOperationStatus(2, operation)
        } else {
            setOperationStatus(0, operation)
        }
    }

    /**
     * Turns a UI operation name into an analytics operation and action pair. Names not listed
     * here, such as trunk, horn, power window or health operations, log nothing.
     */
    companion object {
        @JvmStatic
        fun dispatchRemoteOperation(v: RemoteOperationPresenter, opName: String?, opType: String?) {
            if (opName == "hazard_on") {
                v.recordOperation("hazard_light", "on", opType)
            } else if (opName == "hazard_off") {
                v.recordOperation("hazard_light", "off", opType)
            } else if (opName == "light_on") {
                v.recordOperation("head_light", "on", opType)
            } else if (opName == "light_off") {
                v.recordOperation("head_light", "off", opType)
            } else if (opName == "door_lock") {
                v.recordOperation("door", "lock", opType)
            } else if (opName == "door_unlock") {
                v.recordOperation("door", "unlock", opType)
            } else if (opName == "alarm_on") {
                v.recordOperation("alarm", "on", opType)
            } else if (opName == "alarm_off") {
                v.recordOperation("alarm", "off", opType)
            } else if (opName == "battery_status") {
                // A null operation type makes recordOperation leave the action suffix off the
                // event name.
                v.recordOperation("lead_battery", null, opType)
            }
        }
    }

    /**
     * Builds the event name and parameter map. Example: ("door", "lock", "success") logs
     * remote_operations_door_lock with operation_perform=door, status=success, operation_type=lock
     * and brand_code.
     */
    fun recordOperation(operation: String, operationType: String?, status: String?) {
        // Reads the brand code on each call, so a later change to the stored preference shows up
        // in the next event.
        val brandCode: String? =
            this.preferenceManager.getStringPref("BRAND CODE", "")
        val map = mutableMapOf<String, String?>("operation_perform" to operation)
        map["status"] = status

        var eventName = "remote_operations_$operation"
        if (operationType != null) {
            map["operation_type"] = operationType
            eventName += "_$operationType"
        }

        // toString on a null brand code yields the text null rather than omitting the key.
        map["brand_code"] = brandCode.toString()

        Analytics.logEvent(eventName, map)
    }

    /**
     * Example: base "/files/images/" and vehicleId 42 give "/files/images/42/".
     */
    fun getImagePath(): String {
        return "$imageBasePath$vehicleId/"
    }

    /**
     * Each operation name has its own callback method, and paired names such as lock and unlock
     * share one. An unrecognised name or a missing callback does nothing. status is 0, 1 or 2 as
     * produced by sendOperation.
     */
    fun setOperationStatus(status: Int, operation: String) {
        val isTrunkLock = operation == "trunk_lock"
        if (isTrunkLock || operation == "trunk_unlock") {
            callback()?.onCancelled(status, operation)
        } else if (operation == "door_lock" || operation == "door_unlock") {
            callback()?.onTimeout(status, operation)
        } else if (operation == "hazard_on" || operation == "hazard_off") {
            callback()?.onWarning(status, operation)
        } else if (operation == "car_health") {
            callback()?.onDialogResult(status, operation)
        } else if (operation == "battery_status") {
            callback()?.onAccepted(status, operation)
        } else if (operation == "light_on" || operation == "light_off") {
            callback()?.onCommandFailure(status, operation)
        } else if (operation == "alarm_on" || operation == "alarm_off") {
            callback()?.onRetryFailure(status, operation)
        } else if (operation == "vehicle_health") {
            callback()?.onSuccess(status, operation)
        } else if (operation == "power_window_close") {
            callback()?.onResult(status, operation)
        } else if (operation == "horn_on") {
            callback()?.onProgress(status, operation)
        }
    }

    /**
     * Runs the sections in a fixed order: door, trunk, hazard, climate, valet, car health,
     * battery, headlight, charge, climate again, alarm, vehicle health, power window and horn.
     * Each section re-reads vehicleData, so each reflects the same response. Every section ends in
     * exactly one callback call for its function, apart from the doubled climate report.
     */
    fun updateRemoteOperationStates() {
        val vehicleData4 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setHazardRemoteOperationViewState :setDoorLockRemoteOperationViewState : ").append(vehicleData4?.doorLockStatus).toString())
        // Door control is disabled when the service is stopped, reject mode is on, the engine is
        // prohibited or a door is open. With null vehicleData every != test passes, the status is
        // null, and the default branch reports status 0.
        if (vehicleData4?.isSconnectStopped != 1 && vehicleData4?.isRejectModeON != 1 && vehicleData4?.engineProhibitStatus != "1" && vehicleData4?.openDoorStatus != "1") {
            // Status "0" offers door_unlock and status "1" offers door_lock, each with its own
            // pending flag.
            if (vehicleData4?.doorLockStatus == "0") {
                if (vehicleData4.doorUnLockPending == "Y") {
                    this.pendingOperation = "door_unlock"
                }
                sendOperation(
                    "door_unlock",
                    vehicleData4.doorUnLockPending,
                    vehicleData4.engineProhibitStatus,
                    vehicleData4.rEngineOnStatus
                )
            } else if (vehicleData4?.doorLockStatus == "1") {
                if (vehicleData4.doorLockPending == "Y") {
                    this.pendingOperation = "door_lock"
                }
                sendOperation(
                    "door_lock",
                    vehicleData4.doorLockPending,
                    vehicleData4.engineProhibitStatus,
                    vehicleData4.rEngineOnStatus
                )
            } else {
                // An unknown lock status still reports door_lock, but with "NA", so the result is
                // status 0.
                sendOperation(
                    "door_lock",
                    "NA",
                    vehicleData4?.engineProhibitStatus,
                    vehicleData4?.rEngineOnStatus
                )
            }
        } else {
            setOperationStatus(0, "door_lock")
        }
        // The trunk section runs only for deviceType "G2.3"; other devices get no trunk callback
        // at all.
        if (this.dashBoardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
            val vehicleData2 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
            Log.i("MESSAGE", StringBuilder("setHazardRemoteOperationViewState :setDoorLockRemoteOperationViewState : ").append(vehicleData2?.trunkInfo).toString())
            if (vehicleData2?.isSconnectStopped != 1 && vehicleData2?.isRejectModeON != 1 && vehicleData2?.engineProhibitStatus != "1" && vehicleData2?.openDoorStatus != "1") {
                // Mirrors the door logic using trunkInfo and the trunk pending flags.
                if (vehicleData2?.trunkInfo == "0") {
                    if (vehicleData2.trunkUnlockPending == "Y") {
                        this.pendingOperation = "trunk_unlock"
                    }
                    sendOperation(
                        "trunk_unlock",
                        vehicleData2.trunkUnlockPending,
                        vehicleData2.engineProhibitStatus,
                        vehicleData2.rEngineOnStatus
                    )
                } else if (vehicleData2?.trunkInfo == "1") {
                    if (vehicleData2.trunkLockPending == "Y") {
                        this.pendingOperation = "trunk_lock"
                    }
                    sendOperation(
                        "trunk_lock",
                        vehicleData2.trunkLockPending,
                        vehicleData2.engineProhibitStatus,
                        vehicleData2.rEngineOnStatus
                    )
                } else {
                    sendOperation(
                        "trunk_lock",
                        "NA",
                        vehicleData2?.engineProhibitStatus,
                        vehicleData2?.rEngineOnStatus
                    )
                }
            } else {
                // This path reports under the operation name trunk_lock, so the trunk callback
                // receives it.
                setOperationStatus(0, "trunk_lock")
            }
        }
        val vehicleData5 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setHazardRemoteOperationViewState : hazard Status : ").append(vehicleData5?.hazardStatus).toString())
        // The hazard gate tests alarm and horn activity instead of engine prohibit or open doors.
        // Hazard therefore stays disabled while the alarm or horn is on.
        if (vehicleData5?.isSconnectStopped != 1 && vehicleData5?.isRejectModeON != 1 && vehicleData5?.alarmOnStatus != "1" && vehicleData5?.hornInfo != "1") {
            if (vehicleData5?.hazardStatus == "0") {
                // Offering hazard_on uses finderONPending as its pending flag, and "NA" as
                // prohibit so an engine prohibit does not disable it.
                sendOperation(
                    "hazard_on",
                    vehicleData5.finderONPending,
                    "NA",
                    vehicleData5.rEngineOnStatus
                )
            } else if (vehicleData5?.hazardStatus == "1") {
                // A positive hazardOnTimer makes hazard_off report "NA", giving status 0. Example:
                // timer 30 gives 0; timer 0 or null uses hazardOffPending, so "N" gives 1.
                val hazardOnTimer = vehicleData5.hazardOnTimer
                if (hazardOnTimer != null) {
                    if (hazardOnTimer > 0L) {
                        sendOperation(
                            "hazard_off",
                            "NA",
                            "NA",
                            vehicleData5.rEngineOnStatus
                        )
                    } else {
                        sendOperation(
                            "hazard_off",
                            vehicleData5.hazardOffPending,
                            "NA",
                            vehicleData5.rEngineOnStatus
                        )
                    }
                } else {
                    sendOperation(
                        "hazard_off",
                        vehicleData5.hazardOffPending,
                        "NA",
                        vehicleData5.rEngineOnStatus
                    )
                }
            } else {
                // An unknown hazard status and a failed gate both report status 0, under
                // hazard_off and hazard_on, and both names reach the same callback method.
                setOperationStatus(0, "hazard_off")
            }
        } else {
            setOperationStatus(0, "hazard_on")
        }
        // The climate state is pushed here, and may be pushed again further down for EV fuel type.
        // The callback can therefore see onMessage twice in one pass.
        updateClimateState()
        val vehicleData6 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        if (callback() != null) {
            // The valet value is forwarded as is, except that it becomes -1 whenever engine
            // prohibit is "1", or when the service is stopped or reject mode is on for a G3 EV.
            // Example: stopped service with prohibit "0" on a non-G3 model keeps the received
            // valetStatus.
            var valet = this.dashBoardResponse?.result?.data?.dashboardData?.valetStatus
            if (vehicleData6?.isSconnectStopped == 1 || vehicleData6?.isRejectModeON == 1) {
                if (modelCode == "G3" && powerType == "EV") {
                    valet = -1
                } else if (vehicleData6?.engineProhibitStatus == "1") {
                    valet = -1
                }
            } else if (vehicleData6?.engineProhibitStatus == "1") {
                valet = -1
            }
            callback()!!.onStatusCode(valet)
        }
        val vehicleData7 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        if (vehicleData7?.isSconnectStopped != 1 && vehicleData7?.isRejectModeON != 1) {
            // Car health always passes "N" and "0", so it reports 1 unless lcsBlur or remote
            // engine on is "1", which gives 0.
            sendOperation(
                "car_health",
                "N",
                "0",
                vehicleData7?.rEngineOnStatus
            )
        } else {
            setOperationStatus(0, "car_health")
        }
        val vehicleData = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setLeadBatteryRemoteOperationViewState :setLeadBatteryRemoteOperationViewState : ").append(vehicleData?.batteryStatus).toString())
        // The battery gate includes engine prohibit, so a prohibited engine reports 0 through the
        // else branch.
        if (vehicleData?.isSconnectStopped != 1 && vehicleData?.isRejectModeON != 1 && vehicleData?.engineProhibitStatus != "1") {
            sendOperation(
                "battery_status",
                vehicleData?.batteryStatusPending,
                vehicleData?.engineProhibitStatus,
                vehicleData?.rEngineOnStatus
            )
        } else {
            setOperationStatus(0, "battery_status")
        }
        val vehicleData8 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setHeadLightOnOffRemoteOperationViewState : ").append(vehicleData8?.headLightStatus).toString())
        // A G3 EV with stopped service or reject mode is disabled before the lcsBlur check.
        if ((vehicleData8?.isSconnectStopped == 1 || vehicleData8?.isRejectModeON == 1) && modelCode == "G3" && powerType == "EV") {
            setOperationStatus(0, "light_on")
        } else if (vehicleData8?.lcsBlur == "0") {
            // Headlight status "0" offers light_on, "1" offers light_off, and any other value
            // offers light_on with "NA", giving status 0.
            if (vehicleData8.headLightStatus == "0") {
                sendOperation(
                    "light_on",
                    vehicleData8.lightONPending,
                    vehicleData8.engineProhibitStatus,
                    vehicleData8.rEngineOnStatus
                )
            } else if (vehicleData8.headLightStatus == "1") {
                sendOperation(
                    "light_off",
                    vehicleData8.lightOFFPending,
                    vehicleData8.engineProhibitStatus,
                    vehicleData8.rEngineOnStatus
                )
            } else {
                sendOperation(
                    "light_on",
                    "NA",
                    vehicleData8.engineProhibitStatus,
                    vehicleData8.rEngineOnStatus
                )
            }
        } else {
            setOperationStatus(0, "light_on")
        }
        val vehicleData9 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        // onInfo receives "-1" unless the vehicle is EV with no stop, reject, prohibit or blur. In
        // that case it receives charge_st, which can be null.
        if (vehicleData9?.isSconnectStopped == 1 || vehicleData9?.isRejectModeON == 1 || vehicleData9?.engineProhibitStatus == "1") {
            callback()!!.onInfo("-1")
        } else if (this.dashBoardResponse?.result?.data?.dashboardData?.fuelType != "EV") {
            callback()!!.onInfo("-1")
        } else if (vehicleData9?.lcsBlur == "1") {
            callback()!!.onInfo("-1")
        } else {
            val chargeState = vehicleData9?.charge_st
            callback()!!.onInfo(chargeState)
        }
        // EV vehicles reuse updateClimateState, which reports through onMessage. All other fuel
        // types compute their own climate value here and report it through onHint.
        if (this.dashBoardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
            updateClimateState()
        } else {
            // Unlike updateClimateState, stopped service or reject mode gives "NA" here only for a
            // G3 EV. Other models still compute an AC state.
            val vehicleData10 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
            val healthStatus = this.dashBoardResponse?.result?.data?.vehicleHealthStatus
            if (callback() != null) {
                val climateState: String
                if ((vehicleData10?.isSconnectStopped == 1 || vehicleData10?.isRejectModeON == 1) && modelCode == "G3" && powerType == "EV") {
                    climateState = "NA"
                } else {
                    var state = if (vehicleData10?.acOnStatus == "1" || vehicleData10?.deFoggerOnState == "1" || vehicleData10?.deFrosterOnState == "1") {
                        "1"
                    } else if (vehicleData10?.acOnStatus == "0") {
                        if (vehicleData10.deFrosterOnState == "0" && vehicleData10.deFoggerOnState == "0") "0" else "2"
                    } else {
                        "2"
                    }
                    // Only the first health entry is checked. healthStatus 0 there replaces the AC
                    // state with "BadHealth".
                    if (healthStatus != null && !healthStatus.isEmpty()) {
                        val vehicleHealth = healthStatus[0]
                        if (vehicleHealth?.healthStatus == 0) {
                            state = "BadHealth"
                        }
                    }
                    // Applied after the health check, so blur or prohibit turns "BadHealth" into
                    // "NA". Example: AC "1" with bad health and lcsBlur "1" gives "NA".
                    if (vehicleData10?.lcsBlur == "1" || vehicleData10?.engineProhibitStatus == "1") {
                        state = "NA"
                    }
                    climateState = state
                }

                callback()!!.onHint(climateState)
            }
        }
        val vehicleData3 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setAlarmRemoteOperationViewState : ").append(vehicleData3?.alarmOnStatus).toString())
        if ((vehicleData3?.isSconnectStopped == 1 || vehicleData3?.isRejectModeON == 1) && modelCode == "G3" && powerType == "EV") {
            setOperationStatus(0, "alarm_on")
        } else {
            // The alarm is enabled only when lcsBlur is "0" and neither the hazard nor the horn is
            // on; a null object fails the first test.
            if (vehicleData3?.lcsBlur == "0"
                && vehicleData3.hazardStatus != "1"
                && vehicleData3.hornInfo != "1"
            ) {
                if (vehicleData3.alarmOnStatus == "0") {
                    sendOperation(
                        "alarm_on",
                        vehicleData3.alarmONPending,
                        "NA",
                        vehicleData3.rEngineOnStatus
                    )
                } else if (vehicleData3.alarmOnStatus == "1") {
                    // On "G2.3" devices an active alarm is reported as alarm_on with "NA", giving
                    // status 0, instead of offering alarm_off.
                    if (this.dashBoardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                        sendOperation(
                            "alarm_on",
                            "NA",
                            "NA",
                            vehicleData3.rEngineOnStatus
                        )
                    } else {
                        sendOperation(
                            "alarm_off",
                            vehicleData3.alarmOFFPending,
                            "NA",
                            vehicleData3.rEngineOnStatus
                        )
                    }
                } else {
                    sendOperation(
                        "alarm_on",
                        "NA",
                        "NA",
                        vehicleData3.rEngineOnStatus
                    )
                }
            } else {
                setOperationStatus(0, "alarm_on")
            }
        }
        val vehicleData12 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        // Vehicle health always passes "N" and "NA", so only blur or remote engine on can make it
        // 0. Stopped service or reject mode disables it only for a G3 EV.
        if (vehicleData12?.isSconnectStopped != 1 && vehicleData12?.isRejectModeON != 1) {
            sendOperation(
                "vehicle_health",
                "N",
                "NA",
                vehicleData12?.rEngineOnStatus
            )
        } else if (modelCode == "G3" && powerType == "EV") {
            setOperationStatus(0, "vehicle_health")
        } else {
            sendOperation(
                "vehicle_health",
                "N",
                "NA",
                vehicleData12?.rEngineOnStatus
            )
        }
        val vehicleData11 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setPowerWindowRemoteOperationViewState : ").append(vehicleData11?.powerWindowInfo).toString())
        // Outside the G3 EV case, the stopped or reject branch computes the same result as the
        // normal branches below. Window info "1" uses powerWindowClosePending, and any other value
        // reports "NA", giving status 0.
        if (vehicleData11?.isSconnectStopped == 1 || vehicleData11?.isRejectModeON == 1) {
            if (modelCode == "G3" && powerType == "EV") {
                setOperationStatus(0, "power_window_close")
            } else {
                if (vehicleData11?.powerWindowInfo == "1") {
                    sendOperation(
                        "power_window_close",
                        vehicleData11.powerWindowClosePending,
                        vehicleData11.engineProhibitStatus,
                        vehicleData11.rEngineOnStatus
                    )
                } else if (vehicleData11?.powerWindowInfo == "0") {
                    sendOperation(
                        "power_window_close",
                        "NA",
                        vehicleData11.engineProhibitStatus,
                        vehicleData11.rEngineOnStatus
                    )
                } else {
                    sendOperation(
                        "power_window_close",
                        "NA",
                        vehicleData11?.engineProhibitStatus,
                        vehicleData11?.rEngineOnStatus
                    )
                }
            }
        } else if (vehicleData11?.powerWindowInfo == "1") {
            sendOperation(
                "power_window_close",
                vehicleData11.powerWindowClosePending,
                vehicleData11.engineProhibitStatus,
                vehicleData11.rEngineOnStatus
            )
        } else if (vehicleData11?.powerWindowInfo == "0") {
            sendOperation(
                "power_window_close",
                "NA",
                vehicleData11.engineProhibitStatus,
                vehicleData11.rEngineOnStatus
            )
        } else {
            sendOperation(
                "power_window_close",
                "NA",
                vehicleData11?.engineProhibitStatus,
                vehicleData11?.rEngineOnStatus
            )
        }
        val vehicleData13 = this.dashBoardResponse?.result?.data?.dashboardData?.vehicleData
        Log.i("MESSAGE", StringBuilder("setHornRemoteOperationViewState : ").append(vehicleData13?.hornInfo).toString())
        // The horn is enabled only when lcsBlur is "0" and neither the hazard nor the alarm is on.
        // Horn info "0" uses hornONPending, and any other value reports "NA", giving status 0.
        if ((vehicleData13?.isSconnectStopped == 1 || vehicleData13?.isRejectModeON == 1) && modelCode == "G3" && powerType == "EV") {
            setOperationStatus(0, "horn_on")
        } else if (vehicleData13?.lcsBlur == "0"
            && vehicleData13.hazardStatus != "1"
            && vehicleData13.alarmOnStatus != "1"
        ) {
            if (vehicleData13.hornInfo == "0") {
                sendOperation(
                    "horn_on",
                    vehicleData13.hornONPending,
                    vehicleData13.engineProhibitStatus,
                    vehicleData13.rEngineOnStatus
                )
            } else if (vehicleData13.hornInfo == "1") {
                sendOperation(
                    "horn_on",
                    "NA",
                    vehicleData13.engineProhibitStatus,
                    vehicleData13.rEngineOnStatus
                )
            } else {
                sendOperation(
                    "horn_on",
                    "NA",
                    vehicleData13.engineProhibitStatus,
                    vehicleData13.rEngineOnStatus
                )
            }
        } else {
            setOperationStatus(0, "horn_on")
        }
    }

}
