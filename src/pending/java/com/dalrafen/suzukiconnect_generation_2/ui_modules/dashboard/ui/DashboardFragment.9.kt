package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.os.Bundle
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.CarIndicatorModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.lang.ref.WeakReference

class DashboardFragment :
    BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable,
    DashBoardCallbacks,
    DashBoardActivity.DashBoardCallback {


    companion object Factory {

        @JvmStatic
        fun newInstance(): DashboardFragment {
            return DashboardFragment().apply {
                // An empty Bundle is set so that arguments is never null for this fragment.
                arguments = Bundle()
            }
        }
    }

    /**
     * Holds the indicators from the most recent updateCarIndicators call. It is cleared at the
     * start of each call.
     */
    val carIndicators = ArrayList<CarIndicatorModel>()

    var alertNotification : AlertNotificationViewModel? = null

    /**
     * Held weakly so the fragment does not keep the indicator view alive. A null or cleared
     * reference skips the refresh.
     */
    var adapterRef: WeakReference<CarIndicatorView>? = null

    // Builds the car indicator list from the vehicle data and the dashboard response,
    // then pushes that list to the indicator view.
    fun updateCarIndicators(
        data: DashBoardResponse.DashBoardData.UserData?,
        lcsStatus: String?,
        fromVehicle: Boolean
    ) {

        // The list is rebuilt from scratch on each call, so indicators from a previous device type
        // or source never carry over.
        carIndicators.clear()
        if (fromVehicle){
            // Every branch below reads the latest dashboardResponse held by the view model. A null
            // anywhere in the chain gives a null deviceType, so no branch matches and the list
            // stays empty.
            val deviceType = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType
            val vehicleHealthStatus = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.vehicleHealthStatus
            if (deviceType == "G1") {
                // "-999" marks a field the vehicle did not report, and that indicator is left out.
                // A null data makes the comparison null != "-999", which is true, so the indicator
                // is still added with a null status.
                if (data?.acOnStatus != "-999")
                    carIndicators.add(CarIndicatorModel("acIndicator", data?.acOnStatus))
                // batteryStatus is compared through toString(). A null data therefore yields
                // "null", which passes the "-999" check and is added as the text "null".
                if (data?.batteryStatus.toString() != "-999")
                    carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                if (data?.seatBeltStatus != "-999")
                    carIndicators.add(CarIndicatorModel("seatBeltIndicator", data?.seatBeltStatus))
            }
            else if(deviceType == "G2" || deviceType == "G3"){
                if (data?.acOnStatus != "-999")
                    carIndicators.add(CarIndicatorModel("acIndicator", data?.acOnStatus))
                if (data?.seatBeltStatus != "-999")
                    carIndicators.add(CarIndicatorModel("seatBeltIndicator", data?.seatBeltStatus))
                if (data?.batteryStatus.toString() != "-999")
                    carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                if (data?.doorLockStatus != "-999")
                    carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))
                if (data?.openDoorStatus != "-999")
                    carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
            }else if (deviceType == "G2.3"){
                // When the health list is missing or empty, "0" is shown for each health
                // indicator, so the G2.3 layout keeps the same entries either way. Only the first
                // element of the list is read.
                if (!vehicleHealthStatus.isNullOrEmpty()){
                    carIndicators.add(CarIndicatorModel("oilPressureHealthStatus", vehicleHealthStatus[0]?.oilPressureHealthStatus.toString()))
                    // The tyre pressure entry appears only for variantType 1, in both the filled
                    // and the defaulted case.
                    if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                        carIndicators.add(
                            CarIndicatorModel(
                                "tyrePressureHealthStatus",
                                vehicleHealthStatus[0]?.tyrePressureHealthStatus.toString()
                            )
                        )
                    }
                    carIndicators.add(CarIndicatorModel("smartBatteryHealthStatus", vehicleHealthStatus[0]?.smartBatteryHealthStatus.toString()))
                }else{
                    carIndicators.add(CarIndicatorModel("oilPressureHealthStatus", "0"))
                    if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                        carIndicators.add(CarIndicatorModel("tyrePressureHealthStatus", "0"))
                    }
                    carIndicators.add(CarIndicatorModel("smartBatteryHealthStatus", "0"))
                }
            }
        } else {
            // When not fromVehicle, a pendingToken of "EV" selects this branch. Any other token,
            // including null, falls to the else branch below.
            if (getDashBoardFragmentViewModel().pendingToken == "EV"){
                val deviceType = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType
                if (deviceType == "G1") {
                    if (data?.acOnStatus != "-999")
                        // For G1 in this path, AC and seat belt are shown with the fixed value "2"
                        // rather than the reported status. Battery still uses the real value.
                        carIndicators.add(CarIndicatorModel("acIndicator", "2"))
                    if (data?.batteryStatus.toString() != "-999")
                        carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                    if (data?.seatBeltStatus != "-999")
                        carIndicators.add(CarIndicatorModel("seatBeltIndicator", "2"))
                }else if(deviceType == "G2" || deviceType == "G3") {
                    if(getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" &&
                            getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                        val isRejectModeON = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON
                        val isSconnectStopped = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
                        // When reject mode or the connection is stopped, every G3 EV indicator is
                        // forced to "-1" and the reported data is ignored.
                        if (isRejectModeON == 1 || isSconnectStopped == 1){
                            carIndicators.add(CarIndicatorModel("acIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("batteryIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("carLockIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", "-1"))
                        }else{
                            if (data?.acOnStatus != "-999") {
                                // AC shows "0" only when AC, defroster and defogger all report
                                // "0". Any other combination, including nulls, shows "1".
                                if(data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0"){
                                    carIndicators.add(CarIndicatorModel("acIndicator", "0"))
                                }else{
                                    carIndicators.add(CarIndicatorModel("acIndicator", "1"))
                                }
                            } else
                                carIndicators.add(CarIndicatorModel("acIndicator", "-1"))

                            // This call sits between the AC entry and the parking brake entry, so
                            // whatever it adds lands in that position in the displayed order.
                            buildIndicatorList(data, lcsStatus)

                            if (data?.parkingBrkStatus != "-999") {
                                // The parking brake value is shown only when lcsStatus is known
                                // and lcsBlur is not "1". Otherwise it falls back to "-1", the
                                // same as a missing value.
                                if (lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                                    carIndicators.add(
                                        CarIndicatorModel(
                                            "parkingBreakIndicator",
                                            data?.parkingBrkStatus
                                        )
                                    )
                                } else {
                                    carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                                }
                            } else {
                                carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            }

                            if (data?.doorLockStatus != "-999")
                                carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                            if (data?.openDoorStatus != "-999")
                                carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                        }
                    }else {
                        if (data?.acOnStatus != "-999") {
                            if(data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0"){
                                carIndicators.add(CarIndicatorModel("acIndicator", "0"))
                            }else{
                                carIndicators.add(CarIndicatorModel("acIndicator", "1"))
                            }
                        } else
                            carIndicators.add(CarIndicatorModel("acIndicator", "-1"))

                        buildIndicatorList(data, lcsStatus)

                        if (data?.parkingBrkStatus != "-999") {
                            if (lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                                carIndicators.add(
                                    CarIndicatorModel(
                                        "parkingBreakIndicator",
                                        data?.parkingBrkStatus
                                    )
                                )
                            } else {
                                carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            }
                        } else {
                            carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                        }

                        if (data?.doorLockStatus != "-999")
                            carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                        if (data?.openDoorStatus != "-999")
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                    }
                }else if (deviceType == "G2.3"){
                    // Hazard status is masked to "-1" when lcsStatus is "UNKNOWN" or lcsBlur is
                    // "1". If the hazard status itself is "-999", no entry is added at all.
                    if(lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                        if (data?.hazardStatus != "-999")
                            carIndicators.add(
                                CarIndicatorModel(
                                    "hazardLightIndicator",
                                    data?.hazardStatus
                                )
                            )
                    } else{
                        if (data?.hazardStatus != "-999")
                            carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                    }

                    if (data?.powerWindowInfo != "-999") {
                        carIndicators.add(CarIndicatorModel("powerWindowIndicator", data?.powerWindowInfo))
                    }

                    if (data?.doorLockStatus != "-999")
                        carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                    if (data?.openDoorStatus != "-999")
                        carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))

                    if (data?.bonnet_sts != "-999")
                        carIndicators.add(CarIndicatorModel("bonetIndicator", data?.bonnet_sts))
                    if (data?.sunroof_sts != "-999"){
                        carIndicators.add(CarIndicatorModel("sunRoof", data?.sunroof_sts))
                    }
                }
            } else {
                    val deviceType = getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType
                    if (deviceType == "G1") {
                        if (data?.acOnStatus != "-999")
                            carIndicators.add(CarIndicatorModel("acIndicator", "2"))
                        if (data?.batteryStatus.toString() != "-999")
                            carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                        if (data?.seatBeltStatus != "-999")
                            carIndicators.add(CarIndicatorModel("seatBeltIndicator", "2"))
                    }else if(deviceType == "G2") {
                            // "1" when AC, defroster or defogger is on, "0" when all are off, "2" otherwise
                            val acState = if (data?.acOnStatus == "1" || data?.deFrosterOnState!! == "1" || data?.deFoggerOnState == "1") {
                                "1"
                            } else if (data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0") {
                                "0"
                            } else{
                                "2"
                            }

                            // acState is computed for every G2 response, but it is added only when
                            // acOnStatus is reported. A "-999" AC status makes acState "2", yet no
                            // entry is added.
                            if (data?.acOnStatus != "-999")
                                carIndicators.add(CarIndicatorModel("acIndicator", acState))

                            buildIndicatorList(data, lcsStatus)

                            if (data?.doorLockStatus != "-999")
                                carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                            if (data?.openDoorStatus != "-999")
                                carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                    }else if (deviceType == "G2.3"){
                        if(lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                            if (data?.hazardStatus != "-999")
                                carIndicators.add(
                                    CarIndicatorModel(
                                        "hazardLightIndicator",
                                        data?.hazardStatus
                                    )
                                )
                        } else{
                            if (data?.hazardStatus != "-999")
                                carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                        }

                        if (data?.powerWindowInfo != "-999") {
                            carIndicators.add(CarIndicatorModel("powerWindowIndicator", data?.powerWindowInfo))
                        }

                        if (data?.doorLockStatus != "-999")
                            carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                        if (data?.openDoorStatus != "-999")
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))

                        if (data?.bonnet_sts != "-999")
                            carIndicators.add(CarIndicatorModel("bonetIndicator", data?.bonnet_sts))
                        if (data?.sunroof_sts != "-999"){
                            // In this path the sunroof is shown only for variantType 1, unlike the
                            // EV G2.3 branch, which shows it for every variant.
                            if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.variantType == 1){
                                carIndicators.add(CarIndicatorModel("sunRoof", data?.sunroof_sts))
                            }
                        }
                    }
                }
        }

        // The view is updated only while the fragment is attached. The weak reference may already
        // be cleared, and then nothing is refreshed, though carIndicators still holds the new
        // list.
        if (activity != null) {
            adapterRef?.get()?.apply {
                // The adapter list is replaced in place rather than reassigned, so the view keeps
                // its own list instance and is then told to refresh.
                indicatorList.clear()
                indicatorList.addAll(carIndicators)
                refresh()
            }
        }
    }

}
