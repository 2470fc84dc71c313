package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.os.Bundle
import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(),
    DashBoardCallback, Injectable, DashBoardActivity.DashBoardCallback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var alertNotification: AlertNotificationViewModel

    object Factory {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            // An empty bundle still makes arguments non-null for code that reads them.
            val bundle = Bundle()
            val dashBoardFragment = DashboardFragment()
            dashBoardFragment.arguments = bundle
            return dashBoardFragment
        }
    }

    // Blurred data is shown as "NA"; an active alarm turns the hazard light on except on G2.3 devices.
    private fun getDynamicIndicatorStatus(response: DashBoardResponse?, status: String?, indicatorKey: String?): String? {
        return when {
            // Blur is checked first, so an "NA" result overrides any alarm or status value,
            // including the hazard light during an alarm.
            response?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1" -> "NA"
            // The device type comes from the view model's stored response, not from the response
            // argument. The two can differ only if the caller passes a different object.
            response?.result?.data?.dashboardData?.vehicleData?.alarmOnStatus == "1" && (indicatorKey == "hazardLightIndicator" &&
                    getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType != "G2.3") -> "1"
            // On G2.3 devices an active alarm leaves the hazard light at its reported status,
            // which is the same result the else branch gives.
            response?.result?.data?.dashboardData?.vehicleData?.alarmOnStatus == "1" && (indicatorKey == "hazardLightIndicator" &&
                    getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") -> status
            else -> status
        }
    }

    override fun applyIndicatorStyle(indicator: ImageView, status: String?, indicatorKey: String?) {
        val dashBoardViewModel: DashBoardViewModel = getDashBoardFragmentViewModel()
        val response: DashBoardResponse? = dashBoardViewModel.dashboardResponse

        // Only "0", "1" and "2" have their own colour rules. Null, "NA" and any other value fall
        // to the final branch, which shows grey except for the health statuses.
        when (val indicatorStatus = getDynamicIndicatorStatus(response, status, indicatorKey)) {
            "0" -> {
                when (indicatorKey) {

                    "parkingBreakIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                    "batteryIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                    "carLockIndicator", "doorOpenIndicator", "powerWindowIndicator", "bonetIndicator", "sunRoof",
                    "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                        // The three health-status keys are green in every branch, so their colour
                        // never signals a fault.
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }

                    else -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_st_0_grey)
                    }
                }
            }
            "1" -> {
                when (indicatorKey) {


                    "parkingBreakIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    "batteryIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    "acIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    else -> {
                        // For "1", every key not listed above is drawn red. Parking brake, battery
                        // and AC are the exceptions and show green.
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                }
            }
            "2" -> {
                when (indicatorKey) {
                    "seatBeltIndicator" -> {
                        // A seat belt status of "2" is green only when viewFlag is exactly "ON".
                        // Any other value, including null, shows grey.
                        if (response?.result?.data?.dashboardData?.vehicleData?.viewFlag == "ON") {
                            setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                        } else {
                            setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                        }

                    }

                    "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    else -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                    }
                }
            }
            else -> when (indicatorKey) {
                "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                    setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                }
                else -> {
                    setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                }
            }
        }
    }
}
