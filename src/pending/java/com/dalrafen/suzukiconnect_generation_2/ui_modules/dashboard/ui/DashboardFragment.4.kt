package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.os.Bundle
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable, DashBoardListener, DashBoardActivity.DashBoardCallback {

    /**
     * Rebuilt from scratch on every call to populateVehicleStatus, so rows from an earlier
     * response never carry over.
     */
    var vehicleStatusList: ArrayList<VehicleStatusModel>? = null

    /**
     * May be null when populateVehicleStatus runs; the list is then built but nothing is shown.
     */
    var adapter: VehicleStatusAdapter? = null

    lateinit var alertNotification: AlertNotificationViewModel

    /**
     * Arguments are always an empty Bundle; the fragment reads nothing from them.
     */
    companion object {
        fun newInstance(
        ): DashboardFragment {
            val args = Bundle()

            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Builds the vehicle status list from the dashboard response and hands it to the adapter.
    fun populateVehicleStatus() {
        // A fresh list on each call keeps repeated refreshes from stacking duplicate rows.
        vehicleStatusList = ArrayList()
        val vehicleData =
            dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.vehicleData
        val dashboardData =
            dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData
        // This branch needs both the deviceType match and a non-null viewFlag that passes the
        // check. If either fails, the detailed else branch runs.
        if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value
            && vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
        ) {
            val vehicleHealthStatus =
                dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.vehicleHealthStatus
            // A null or empty health list falls back to all "Good" rows, so the summary always has
            // the same rows.
            if (!vehicleHealthStatus.isNullOrEmpty()) {


                // Only the first health entry is read; any further entries are ignored. Its fields
                // are nullable, so a null field shows "Good", because only a value of exactly 1
                // turns a row red.
                val oilHealth = vehicleHealthStatus[0]
                if (oilHealth?.oilPressureHealthStatus == 1) {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.engine_oil_level)
                        , "Bad"
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.engine_oil_level)
                        , "Good"
                    )
                }

                // The tyre pressure row exists only when variantType is 1, in both the health
                // branch and the fallback branch.
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.variantType == 1) {
                    if (oilHealth?.tyrePressureHealthStatus == 1) {

                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.tyre_pressure)
                            , "Bad"
                        )
                    } else {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.tyre_pressure)
                            , "Good"
                        )
                    }
                }
                if (oilHealth?.smartBatteryHealthStatus == 1) {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.smartkey_battery)
                        , "Bad"
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.smartkey_battery)
                        , "Good"
                    )
                }
                // In this branch the valet row is always added, as the last row.
                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            } else {
                addVehicleStatus(
                    R.color.black,
                    resources.getString(R.string.engine_oil_level)
                    , "Good"
                )
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.variantType == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.tyre_pressure)
                        , "Good"
                    )
                }
                addVehicleStatus(
                    R.color.black,
                    resources.getString(R.string.smartkey_battery)
                    , "Good"
                )
            }
        } else {
            // Integer and decimal readings get a volt suffix, anything else is shown as it is
            var batteryValue = vehicleData?.batteryValue ?: ""
            // A null batteryValue was already turned into "" above. Since "" parses as neither
            // number, it falls through to the unknown text at the last assignment.
            val isCurrentBatteryValue = try {
                batteryValue.toInt()
                true
            } catch (e: NumberFormatException) {
                false
            } catch (e: NullPointerException) {
                false
            }
            if (isCurrentBatteryValue) {
                batteryValue = vehicleData?.batteryValue + " V"
            } else {
                val batteryVoltage = vehicleData?.batteryValue ?: ""
                val isFloat = try {
                    batteryVoltage.toFloat()
                    true
                } catch (e: NumberFormatException) {
                    false
                } catch (e: NullPointerException) {
                    false
                }
                if (isFloat) {
                    batteryValue = vehicleData?.batteryValue + " V"
                } else {
                    // The raw value is kept here whenever it is not null. The unknown string
                    // appears only when batteryValue itself is null.
                    batteryValue =
                        vehicleData?.batteryValue ?: resources.getString(R.string.unknown)
                }
            }
            // The charge level row needs both fuelType "EV" and this deviceType. Either one alone
            // adds no battery level row.
            if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.fuelType == "EV") {
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G3.value) {

                    // A missing threshold defaults to 0, so any positive charge shows in black.
                    val lowBatteryThreshold = vehicleData?.lowBatteryThreshold ?: 0
                    // This local shadows the outer batteryValue for this block only. The outer
                    // voltage string is still used for the lead battery rows further down.
                    val batteryValue = vehicleData?.currentChargeLevel

                    // "-999" is treated the same as a missing value and shows the unknown text.
                    if (batteryValue != null && batteryValue != "-999") {
                        // The comparison is strict. A charge equal to the threshold shows red; for
                        // example, a threshold of 20 and a charge of "20" gives a red "20%".
                        if (batteryValue.toInt() > lowBatteryThreshold) {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.battery_level),
                                batteryValue.toInt().toString() + "%"
                            )
                        } else {
                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.battery_level),
                                batteryValue.toInt().toString() + "%"
                            )
                        }
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.battery_level),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
            }

            // This is the opposite of the EV check above, with both conditions negated. A vehicle
            // that is EV but has another deviceType, or is non-EV but has this deviceType, gets
            // neither a fuel row nor a charge row.
            if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.fuelType != "EV") {
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G3.value) {

                    // A missing threshold defaults to 20. A fuel value equal to the threshold
                    // shows red because the comparison is strict.
                    val lowfuellevel = vehicleData?.lowFuelThreshold ?: 20
                    val pctFuelValue = vehicleData?.fuel

                    when {
                        pctFuelValue != null -> {
                            // Zero or negative fuel is shown as unknown, not as "0%".
                            if (pctFuelValue > 0) {
                                if (pctFuelValue > lowfuellevel) {
                                    addVehicleStatus(
                                        R.color.black,
                                        resources.getString(R.string.fuel_level),
                                        pctFuelValue.toString() + "%"

                                    )
                                } else {
                                    addVehicleStatus(
                                        R.color.vehicle_dialog_red_color,
                                        resources.getString(R.string.fuel_level),
                                        pctFuelValue.toString() + "%"

                                    )
                                }

                            } else {
                                addVehicleStatus(
                                    R.color.black,
                                    resources.getString(R.string.fuel_level),
                                    resources.getString(R.string.unknown)

                                )
                            }
                        }


                        else -> {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.fuel_level),
                                resources.getString(R.string.unknown)

                            )
                        }
                    }
                }
            }


            // This deviceType gets the CNG, AC, seatbelt, lead battery and valet rows in this
            // block. Every other deviceType takes the else branch with the door, hazard and light
            // rows.
            if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G1.value) {

                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.isCNGSupported == 1) {
                    // The threshold is compared against the raw fuelCng before scaling. For
                    // example, with fuelCng 3 and the default threshold 20, the row is red and
                    // shows "30%".
                    val lowfuellevel = vehicleData?.lowCNGThreshold ?: 20
                    val pctFuelValue = vehicleData?.fuelCng

                    when {
                        pctFuelValue != null -> {
                            if (pctFuelValue > 0) {
                                if (pctFuelValue > lowfuellevel) {
                                    // The displayed value is fuelCng times 10; for example, 5
                                    // shows as "50%".
                                    addVehicleStatus(
                                        R.color.black,
                                        resources.getString(R.string.cng_level),
                                        (pctFuelValue * 10).toString() + "%"

                                    )
                                } else {
                                    addVehicleStatus(
                                        R.color.vehicle_dialog_red_color,
                                        resources.getString(R.string.cng_level),
                                        (pctFuelValue * 10).toString() + "%"

                                    )
                                }

                            } else {
                                addVehicleStatus(
                                    R.color.black,
                                    resources.getString(R.string.cng_level),
                                    resources.getString(R.string.unknown)
                                )
                            }
                        }

                        else -> {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.cng_level),
                                resources.getString(R.string.unknown)
                            )
                        }
                    }
                }

                // This check sits inside a block that already requires a different deviceType, so
                // it is always true here.
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.acOnStatus == "1") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_on)
                        )
                    } else if (vehicleData?.acOnStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_off)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
                if (vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
                ) {

                    // Seatbelt "0" maps to the unknown text, not to a fastened state. Values other
                    // than "0", "1" and "2" add no seatbelt row at all.
                    if (vehicleData.seatBeltStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.unknown)
                        )
                    } else if (vehicleData.seatBeltStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_unfastened)
                        )
                    } else if (vehicleData.seatBeltStatus == "2") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_fastened)
                        )
                    }
                }
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    // Only a batteryStatus of "0" turns the lead battery row red. Its text is the
                    // voltage string worked out at the top of this branch.
                    if (vehicleData?.batteryStatus == "0") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    }
                }

                // Valet for this deviceType is added here. The check after the bonnet block
                // excludes this deviceType, so the valet row appears exactly once in the else
                // branch.
                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            } else {

                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.acOnStatus == "1") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_on)
                        )
                    } else if (vehicleData?.acOnStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_off)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.unknown)
                        )
                    }
                }

                // Hazard and headlight rows appear only when viewFlag is present and fails the
                // check, the opposite of the seatbelt condition below. So for any non-null
                // viewFlag, exactly one of the two groups is shown.
                if (vehicleData?.viewFlag != null && vehicleData.viewFlag != ViewFlag.ON.value
                ) {
                    if (vehicleData.hazardStatus != null && vehicleData.hazardStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.txt_on)
                        )

                    } else if (vehicleData.hazardStatus != null && vehicleData.hazardStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.txt_off)
                        )

                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.unknown)
                        )
                    }


                    // Power window rows appear only for this deviceType, and headlight rows only
                    // for every other type, so the two never appear together.
                    if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {
                        if (vehicleData.powerWindowInfo != null && vehicleData.powerWindowInfo == "1"
                        ) {
                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.power_window_txt_open)
                            )

                        } else if (vehicleData.powerWindowInfo != null && vehicleData.powerWindowInfo == "0"
                        ) {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.power_window_txt_closed)
                            )

                        } else {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.unknown)
                            )
                        }
                    }

                    if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                        if (vehicleData.headLightStatus != null && vehicleData.headLightStatus == "1") {


                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.txt_on)
                            )

                        } else if (vehicleData.headLightStatus != null && vehicleData.headLightStatus == "0") {


                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.txt_off)
                            )

                        } else {

                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.unknown)
                            )

                        }
                    }
                }

                if (vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
                ) {

                    if (vehicleData.seatBeltStatus == "0"
                    ) {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.unknown)
                        )
                    } else if (vehicleData.seatBeltStatus == "1") {
                        addVehicleStatus(R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_unfastened)
                        )
                    } else if (vehicleData.seatBeltStatus == "2") {
                        addVehicleStatus(R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_fastened)
                        )
                    }
                }

                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.batteryStatus == "0") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    }
                }


                // The parking brake row appears only for this deviceType and only when
                // parkingBrkStatus is present. A "0" means unapplied and is shown red.
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G3.value
                    && vehicleData?.parkingBrkStatus != null
                ) {
                    if (vehicleData.parkingBrkStatus == "0") {

                        addVehicleStatus(R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.txt_unapplied)
                        )
                    } else if (vehicleData.parkingBrkStatus == "1") {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.txt_applied)
                        )
                    } else {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
                // This deviceType labels the lock row as doors and trunk; every other type uses
                // the plain car door label. The lock values are the same for both: "0" means
                // locked and "1" means unlocked.
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {

                    if (vehicleData?.doorLockStatus == "0") {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.txt_locked)
                        )

                    } else if (vehicleData?.doorLockStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.txt_unlocked)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.unknown)
                        )
                    }

                } else {
                    if (vehicleData?.doorLockStatus == "0") {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_door)
                            , resources.getString(R.string.txt_locked)
                        )

                    } else if (vehicleData?.doorLockStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.car_door)
                            , resources.getString(R.string.txt_unlocked)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_door)
                            , resources.getString(R.string.unknown)
                        )
                    }
                }

                // The driver door reads as open if either flag is "1", but only when both flags
                // are non-null. It reads as closed when both are "0". For the deviceType in the
                // next check, "0" in drvDoorStatus_5 alone is enough to read as closed. Anything
                // else shows the unknown text.
                if (vehicleData?.drvDoorStatus_1 != null && vehicleData.drvDoorStatus_5 != null && (vehicleData.drvDoorStatus_1 == "1" || vehicleData.drvDoorStatus_5 == "1")) {


                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.drvDoorStatus_1 == "0" && vehicleData?.drvDoorStatus_5 == "0") {


                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value && vehicleData?.drvDoorStatus_5 == "0") {

                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_closed)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.front_driver_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                if (vehicleData?.psgerDoorStatus != null && vehicleData.psgerDoorStatus == "1") {


                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.front_passenger_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.psgerDoorStatus != null && vehicleData.psgerDoorStatus == "0") {

                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_passenger_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.front_passenger_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                if (vehicleData?.rlDoorStatus != null && vehicleData.rlDoorStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.rear_driver_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.rlDoorStatus != null && vehicleData.rlDoorStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.rear_driver_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.rear_driver_door)
                        , resources.getString(R.string.unknown)
                    )
                }


                if (vehicleData?.rrDoorStatus != null && vehicleData.rrDoorStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.rear_passenger_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.rrDoorStatus != null && vehicleData.rrDoorStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.rear_passenger_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.rear_passenger_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                // Trunk "0" means closed and "1" means open.
                if (vehicleData?.trunkStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.trunk_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else if (vehicleData?.trunkStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.trunk_door),
                        resources.getString(R.string.txt_open)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.trunk_door)
                        , resources.getString(R.string.unknown)
                    )
                }
            }

            // Bonnet and sunroof rows come after the else-branch rows and only for this
            // deviceType. The sunroof row also requires variantType 1.
            if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {
                if (vehicleData?.bonnet_sts != null && vehicleData.bonnet_sts == "1") {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.bonnet_sts != null && vehicleData.bonnet_sts == "0") {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.unknown)
                    )
                }

                // Variant type
                if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.variantType == 1) {

                    // Sunroof "1" means fully open and "2" means partially open; both are red. "0"
                    // means closed.
                    if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_fully_open)
                        )

                    } else if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "2") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_partially_open)
                        )

                    } else if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_closed)
                        )

                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
            }

            // This deviceType already got its valet row inside the block above, so it is excluded
            // here to avoid a second valet row.
            if (dashBoardFragmentViewModel.getDashboardResponse()?.result?.data?.dashboardData?.deviceType != DeviceType.G1.value) {

                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            }
        }
        // The list is non-null here because it was assigned at the top; the let only guards the
        // nullable property type.
        vehicleStatusList?.let {
            adapter?.updateList(it)
        }
    }


}
