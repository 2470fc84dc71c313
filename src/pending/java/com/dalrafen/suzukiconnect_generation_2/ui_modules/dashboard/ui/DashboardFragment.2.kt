package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import timber.log.Timber
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

/**
 * Fragment that copies the latest dashboard response from the view model onto the gauges, labels
 * and panel visibility of the shared binding.
 */
class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable, DashBoardCallbacks,
    DashBoardActivity.DashBoardCallback {

    var alertNotification: AlertNotificationViewModel? = null

    companion object {
        /**
         * A single binding is held for every instance, so each access below is null-safe and does
         * nothing while it is unset.
         */
        @SuppressLint("StaticFieldLeak")
        var binding: MainContentBinding? = null

        /**
         * Arguments are an empty bundle, so the fragment reads nothing from them.
         */
        fun newInstance(): DashboardFragment {
            val bundle = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads every field again from dashboardResponse on each call. A null response leaves the fuel
     * gauge at 0, the range at "000" and the battery at "---".
     */
    fun updateVehicleInfo() {
        val dashBoardviewModel = getDashBoardFragmentViewModel()

        var fuelLevel = 0
        var fuelCngLevel = 0

        // Map the fuel percentage onto the ten-step gauge; anything else leaves it at 0
        when (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.fuel) {
            in 1..10 -> fuelLevel = 1
            in 11..20 -> fuelLevel = 2
            in 21..30 -> fuelLevel = 3
            in 31..40 -> fuelLevel = 4
            in 41..50 -> fuelLevel = 5
            in 51..60 -> fuelLevel = 6
            in 61..70 -> fuelLevel = 7
            in 71..80 -> fuelLevel = 8
            in 81..90 -> fuelLevel = 9
            in 91..1000 -> fuelLevel = 10
        }

        val deviceType =
            dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType
        // On G1 the gauge is chosen only by isCNGSupported. A value other than 1 or 0, including
        // null, updates neither gauge.
        if (deviceType == "G1") {

            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 1){
                dashBoardviewModel.getNavigator().updateFuelLevel2(
                    fuelLevel
                )
            }

            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 0){
                dashBoardviewModel.getNavigator().updateFuelLevel3(
                    fuelLevel
                )

            }
        } else if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType != "EV") {

            // A null isFuelAllowed takes the else branch, the same as false. A null fuelType still
            // passes the "EV" check above.
            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed == true) {
                Timber.i("Fuel level00==$fuelLevel", "MESSAGE")
                dashBoardviewModel.getNavigator().updateFuelLevel2(
                    fuelLevel
                )
            } else {
                Timber.i("Fuel level11==$fuelLevel", "MESSAGE")
                dashBoardviewModel.getNavigator().updateFuelLevel3(
                   fuelLevel
                )

            }

        }

        // The CNG level already arrives as a step; values from 10 up to 1000 cap at 10
        when (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.fuelCng) {
            // Zero, negative or missing CNG values keep fuelCngLevel at 0. For example, 12 becomes
            // 10 and 1001 becomes 0.
            1 -> fuelCngLevel = 1
            2 -> fuelCngLevel = 2
            3 -> fuelCngLevel = 3
            4 -> fuelCngLevel = 4
            5 -> fuelCngLevel = 5
            6 -> fuelCngLevel = 6
            7 -> fuelCngLevel = 7
            8 -> fuelCngLevel = 8
            9 -> fuelCngLevel = 9
            in 10..1000 -> fuelCngLevel = 10
        }
        // The CNG gauge is pushed only when isCNGSupported is exactly 1.
        if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 1){
            Timber.i("Fuel level22==$fuelCngLevel", "MESSAGE")
            dashBoardviewModel.getNavigator().updateFuelLevel(
                fuelCngLevel
            )
        }



        Timber.i(
            "updateLUT : lut : " + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.lut,"MESSAGE")

        var lut =    dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.lut
        // The lut is turned into seconds since the update before it reaches the navigator, together with the vehicle
        // viewFlag.
        dashBoardviewModel.getNavigator().onLutUpdated(DateTimeUtils.secondsSince(lut),dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag)


        // A negative mileage such as "-5" shows "---" instead of the number.
        if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage != null && dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage!!.toInt() >= 0){
            dashBoardviewModel.getNavigator().applyValueSpans(dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage)
        }else {

            dashBoardviewModel.getNavigator().applyValueSpans("---")
        }



        val range = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.drivingRange
        val rangeThreshold = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.rangeThreshold

        Timber.i("updateRangeUI : range : " + range,"MESSAGE")
        // A range of zero, a negative range or a missing range shows the text "000". The numeric
        // argument is still passed, with null given as 0.
        if(range != null && range!! > 0) {
            dashBoardviewModel.getNavigator().updateRangeValue(range.toString(),range ?: 0,rangeThreshold)
        } else {
            dashBoardviewModel.getNavigator().updateRangeValue("000",range ?: 0,rangeThreshold)
        }



        // toIntOrNull turns text that is not a number into null, so it takes the "---" path below.
        val batteryValue = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.currentChargeLevel?.toIntOrNull()

        Timber.i("updateBatteryUI : batteryValue : " + batteryValue,"MESSAGE")
        // -999 marks a missing battery reading
        if(batteryValue == -999 || batteryValue == null) {
            dashBoardviewModel.getNavigator().setBatteryValue("---")
        } else if(batteryValue != -999) {
            // A reading outside 0..100, such as 120, also shows "---".
            if(batteryValue in 0..100) {
                dashBoardviewModel.getNavigator().setBatteryValue(batteryValue.toString())
            }else {
                dashBoardviewModel.getNavigator().setBatteryValue("---")
            }
        }

        // Each update shows the list and hides the footer, whatever state they were in before.
        binding?.includedContent?.recyclerView?.visibility = View.VISIBLE
        binding?.includedContent?.footerLayout?.visibility = View.GONE

        val userData = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData
        val viewFlag = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag



        // SUSP is treated like ON and UNKNOWN like OFF. Any other flag, or null, skips
        // updateCarIndicators.
        when(viewFlag) {
           "ON" -> {
                updateCarIndicators(userData, viewFlag, true)
            }
            "OFF" -> {
                updateCarIndicators(userData, viewFlag, false)
            }
            "SUSP" -> {
                updateCarIndicators(userData, viewFlag, true)
            }
            "UNKNOWN" -> {
                updateCarIndicators(userData, viewFlag, false)
            }
        }


        val userData1 = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported

       // When isCNGSupported is null, neither this block nor the one below runs, so the previous
       // visibilities stay.
       if (userData1 == 1) {

            binding?.includedContent?.firstText?.visibility = View.VISIBLE
            binding?.includedContent?.secondText?.visibility = View.GONE
            binding?.includedContent?.firstLayout?.visibility = View.VISIBLE
            binding?.includedContent?.secondLayout?.visibility = View.GONE

            // The !! cannot throw here, because isCNGSupported read as 1 means result was
            // non-null.
            val deviceType = dashBoardviewModel.dashboardResponse?.result!!.data?.dashboardData?.deviceType
            if (deviceType == "G1") {
                binding?.includedContent?.headerText?.visibility = View.VISIBLE
                binding?.includedContent?.headerLayout?.visibility = View.VISIBLE
            }

        }
        val userData2 = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported

        if (userData2 == 0) {

            binding?.includedContent?.firstText?.visibility = View.GONE

            binding?.includedContent?.secondText?.visibility = View.VISIBLE
            binding?.includedContent?.firstLayout?.visibility = View.GONE
            binding?.includedContent?.secondLayout?.visibility = View.VISIBLE
            binding?.includedContent?.headerText?.visibility = View.GONE
            binding?.includedContent?.headerLayout?.visibility = View.GONE
        }
        val deviceTypes = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType

        // This block runs after the CNG blocks, so its settings override theirs for the views both
        // touch.
        if (deviceTypes == "G1") {

            binding?.includedContent?.priceText?.visibility = View.GONE
            binding?.includedContent?.totalText?.visibility = View.GONE
            binding?.includedContent?.infoText?.visibility = View.GONE
            binding?.includedContent?.titleText?.visibility = View.GONE
            binding?.includedContent?.emptyText?.visibility = View.GONE
            binding?.includedContent?.summaryText?.visibility = View.GONE


        } else if (dashBoardviewModel.pendingToken == "EV") {

            binding?.includedContent?.firstText?.visibility = View.GONE
            binding?.includedContent?.firstLayout?.visibility = View.GONE
            binding?.includedContent?.secondLayout?.visibility = View.GONE
            binding?.includedContent?.secondText?.visibility = View.GONE

            binding?.includedContent?.titleText?.visibility = View.VISIBLE
            binding?.includedContent?.emptyText?.visibility = View.VISIBLE
            binding?.includedContent?.summaryText?.visibility = View.VISIBLE
            binding?.includedContent?.priceText?.visibility = View.VISIBLE
            binding?.includedContent?.totalText?.visibility = View.VISIBLE
            binding?.includedContent?.infoText?.visibility = View.VISIBLE

        } else {
            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed == true) {

                Timber.i("isFuel00" + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed, "MESSAGE")
                binding?.includedContent?.firstText?.visibility = View.VISIBLE
                binding?.includedContent?.secondText?.visibility = View.GONE
                binding?.includedContent?.firstLayout?.visibility = View.VISIBLE
                binding?.includedContent?.secondLayout?.visibility = View.GONE
                binding?.includedContent?.priceText?.visibility = View.VISIBLE
                binding?.includedContent?.totalText?.visibility = View.VISIBLE
                binding?.includedContent?.infoText?.visibility = View.VISIBLE

            } else {

                Timber.i(
                    "isFuel11" + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed, "MESSAGE")
                binding?.includedContent?.firstText?.visibility = View.GONE
                binding?.includedContent?.secondText?.visibility = View.VISIBLE
                // INVISIBLE keeps the space of firstLayout in the layout, unlike the GONE used in
                // the other branches.
                binding?.includedContent?.firstLayout?.visibility = View.INVISIBLE
                binding?.includedContent?.secondLayout?.visibility = View.VISIBLE

                binding?.includedContent?.priceText?.visibility = View.GONE
                binding?.includedContent?.totalText?.visibility = View.GONE
                binding?.includedContent?.infoText?.visibility = View.GONE


            }
            binding?.includedContent?.titleText?.visibility = View.GONE
            binding?.includedContent?.emptyText?.visibility = View.GONE
            binding?.includedContent?.summaryText?.visibility = View.GONE

        }
        // This test uses the view model's viewFlag, not the one inside the response. A null flag
        // goes to the off branch.
        if(dashBoardviewModel.viewFlag != null &&
            dashBoardviewModel.viewFlag != "OFF" &&
            dashBoardviewModel.viewFlag != "UNKNOWN") {
            showIgOnFragment()
        } else {
            // The background is replaced only on the off path. The on path leaves it as it was.
            binding?.contentLayout?.background = activity?.resources?.getDrawable(R.drawable.ic_dashboardbackground, context?.theme)
            showIgOffFragment()
        }
    }

}
