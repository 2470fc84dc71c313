package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(), Injectable, DashBoardCallback,
    DashBoardActivity.DashBoardCallback {
    companion object {
        /**
         * Held in the companion, so this one binding is shared by every instance. While it is
         * null, each layout call is skipped.
         */
        var binding : MainContentBinding? = null
    }

    lateinit var alertNotification: AlertNotificationViewModel


    object Factory {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val bundle = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun updateFuelLevel2(level: Int) {
        // If the fragment is not attached, requireActivity throws, and the method returns without
        // touching the gauge.
        val context = kotlin.runCatching { requireActivity() }.getOrElse { return }
        var description: String? = null

        // Falls back to 20 when any part of the response is missing. It is compared against level
        // as fuelThreshold/10 using integer division, so 20 or 25 both mean a level of 2 or less
        // counts as low.
        var fuelThreshold=getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowFuelThreshold?:20

        // Clears the layout first so that repeated calls rebuild the gauge instead of stacking
        // more icons.
        binding?.includedContent?.firstLayout?.removeAllViews()
        // Grey icons for the empty part of the ten-step gauge
        for (i in 0 until 10 - level) {
            val icon = ImageView(context)
            var myDrawable=activity?.resources?.getDrawable(R.drawable.ic_fuel_grey, activity?.theme)
            icon?.setImageDrawable(myDrawable)
            icon.contentDescription = String.format("#%06X", 0x60066)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            icon.layoutParams = params

            icon.setPadding(5, 0, 5, 0)
            // Grey icons are inserted at indexes 0 onward. The filled loop below later inserts at
            // those same indexes, which pushes the grey icons after the filled ones.
            binding?.includedContent?.firstLayout?.addView(icon, i)
        }
        var myDrawable: Drawable? = null
        // An EV on a G3 device in reject or stopped mode always gets the grey LCS icon, whether or
        // not the level is under the threshold.
        if((getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" && (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3")) &&(getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) ){
            if(level<=(fuelThreshold/10)){
                description = String.format(
                    "#%06X",
                    0x600CD
                )
                myDrawable= activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
            }else{
                description = String.format(
                    "#%06X",
                    0x600CD
                )
                myDrawable= activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
            }

        }else if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1"){
            if( getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType=="G2.3" && getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag==true){
                if(level<=(fuelThreshold/10)){
                    description = String.format(
                        "#%06X",
                        0x600CE
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_red, context.theme)
                }else{
                    description = String.format(
                        "#%06X",
                        0x600CA
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_green, context.theme)
                }

            }else{
                if(level<=(fuelThreshold/10)){
                    description = String.format(
                        "#%06X",
                        0x600CD
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, context.theme)
                }else{
                    description = String.format(
                        "#%06X",
                        0x600CD
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, context.theme)
                }

            }

        }else{
            if(level<=(fuelThreshold/10)){
                description = String.format(
                    "#%06X",
                    0x600CE
                )
                myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_red, context.theme)
            }else{
                description = String.format(
                    "#%06X",
                    0x600CA
                )
                myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_green, context.theme)
            }

        }

        // A known view flag on a G2.3 device greys out the filled icons
        if(getDashBoardFragmentViewModel().viewFlag!=null)
            if(getDashBoardFragmentViewModel().viewFlag!="OFF" && getDashBoardFragmentViewModel().viewFlag!="UNKNOWN" && (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType=="G2.3"))
                myDrawable=activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
        // A level of 0 draws no filled icons. Every filled icon shares the same drawable instance
        // and description.
        for (i in 0 until level) {
            val icon = ImageView(context)
            icon?.setImageDrawable(myDrawable)
            icon.contentDescription = description
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            icon.layoutParams = params

            icon.setPadding(5, 0, 5, 0)
            binding?.includedContent?.firstLayout?.addView(icon, i)
        }
    }

}
