package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.CarIndicatorModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel

class DashboardFragment : BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable,
    DashBoardCallback, DashBoardActivity.DashBoardCallback {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var binding: MainContentBinding? = null
        var sharedDialog: Dialog? = null
    }
    var errorDialog:Dialog?=null
    var alertDialog:Dialog?=null

    var adapter: DashboardCallback? = null
    var alertNotification:AlertNotificationViewModel?=null
    val carIndicators = ArrayList<CarIndicatorModel>()

    object Factory {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val arguments = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Appends to carIndicators without clearing it, so each call adds entries on top of those
     * already there. A status of "-999" means that indicator is left out.
     */
    fun buildIndicatorList(data: DashBoardResponse.DashBoardData.UserData?, viewFlag: String?) {
        if (viewFlag == "UNKNOWN" || data?.lcsBlur == "1") {
            // Car indicators for the unknown state are hazard light -1 and head lights -1
            if (data?.hazardStatus != "-999") {
                // With a null data, both comparisons are null != "-999", so both indicators are
                // still added.
                carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
            }
            if (data?.headLightStatus != "-999") {
                carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
            }
        } else {
            if (data?.hazardStatus != "-999") {
                carIndicators.add(CarIndicatorModel("hazardLightIndicator", data?.hazardStatus))
            }
            if (data?.headLightStatus != "-999") {
                carIndicators.add(CarIndicatorModel("headLightIndicator", data?.headLightStatus))
            } else {
                carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
            }
        }
        // toString() turns a null data or batteryStatus into "null", which is not "-999", so the
        // battery entry is then added with the value "null".
        if (data?.batteryStatus.toString() != "-999") {
            carIndicators.add(
                CarIndicatorModel(
                    "batteryIndicator",
                    data?.batteryStatus.toString()
                )
            )
        }
    }

    /**
     * Shows the DashboardIGOFF fragment.
     * If the fragment is visible it is resumed, otherwise a new fragment is added.
     */
    fun showIgOffFragment() {
        val data = Bundle()
        val fragment: Fragment = DashboardIGOFF()
        val igOffTag = "DashboardIGOFF"

        fragment.arguments = data
        val supportFragmentManager: FragmentManager = childFragmentManager

        val fragments: Fragment? = supportFragmentManager.findFragmentByTag(igOffTag)
        if (fragments != null && fragments.isVisible) {
            // Calls onResume directly on the visible fragment rather than adding a second one
            // under the same tag.
            fragments.onResume()
        } else {
            // The container id comes from the shared companion binding; if that is null, nothing
            // is added and the call does nothing.
            val containerViewId = binding?.fragmentContainer?.id
            if (containerViewId != null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(containerViewId, fragment, igOffTag)
                fragmentTransaction.disallowAddToBackStack()
                // Allowing state loss lets this run after the state is saved; the add may then be
                // lost on restore.
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shows the DashboardIGON fragment.
     * If the fragment is visible it is resumed, otherwise a new fragment is added.
     */
    fun showIgOnFragment() {
        val bundle = Bundle()
        val igOnTag = "DashBoardIGON"
        val fragment: Fragment = DashboardIgOnFragment()
        fragment.arguments = bundle
        val fm: FragmentManager = childFragmentManager
        val igOnfragment: Fragment? = fm.findFragmentByTag(igOnTag)
        if (igOnfragment != null && igOnfragment.isVisible) {
            igOnfragment.onResume()
        } else {
            val ft: FragmentTransaction = fm.beginTransaction()
            // Unlike the IG-off path, this uses a fixed container id, so it does not depend on the
            // companion binding.
            ft.add(R.id.dashboard_fragment_container, fragment, igOnTag)
            ft.disallowAddToBackStack()
            ft.commitAllowingStateLoss()
        }
    }

    fun dismissLoadingDialog() {
        // activity!! is evaluated only when errorDialog is null, so calling this then requires the
        // fragment to be attached. A non-null dialog is dismissed even if the activity is
        // finishing.
        if (errorDialog != null || activity!!.isFinishing) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }
    fun dismissAlertDialog() {
        // Dismisses only while attached and the activity is not finishing; otherwise the reference
        // is kept.
        if (alertDialog != null && (activity !=null && !requireActivity().isFinishing)) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    /**
     * sharedDialog lives in the companion, so this closes a dialog opened by any instance. adapter
     * is dropped together with it.
     */
    fun dismissSharedDialog() {
        if (sharedDialog != null) {
            sharedDialog?.dismiss()
            adapter = null
            sharedDialog = null
        }
    }

    /**
     * Colours value and actionText from the dashboard state. Up to three blocks each add a
     * full-length span in order: the lcsBlur block, then the viewFlag block, then the EV block, so
     * a later matching block adds its colour last.
     */
    override fun applyValueSpans(value: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val vinText = SpannableString(value)
        if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag == true) {
                    // On G2.3 with first309EFlag true, only the unknown text is greyed; any other
                    // value gets the light colour.
                    if (value == requireContext().getString(R.string.unknown_value_text)) {
                        vinText.setSpan(
                            activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                                ForegroundColorSpan(
                                    it
                                )
                            } ,0,value.length,0)
                    } else {
                        vinText.setSpan(
                            activity?.resources?.getColor(R.color.lightTextColor,activity?.theme)?.let {
                                ForegroundColorSpan(
                                    it
                                )
                            } ,0,value.length,0)
                    }
                } else {
                    vinText.setSpan(
                        activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                            ForegroundColorSpan(
                                it
                            )
                        } ,0,value.length,0)
                }
                // The mask keeps the low 24 bits, so 0x060066 stays 0x060066 and the format gives
                // "#060066".
                val color = 0xFFFFFF and 0x060066
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            } else {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)
            }
            // Runs for every blurred state, so actionText is "#060066" whichever branch above was
            // taken.
            val color = 0xFFFFFF and 0x060066
            binding?.includedContent?.actionText?.setTextColor(
                Color.parseColor(
                    java.lang.String.format("#%06X", color)
                )
            )
        } else {
            if (value == requireContext().getString(R.string.unknown_value_text)) {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)

            } else {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.lightTextColor,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)

                // Only a known, non-blurred value gets this colour: 0x0600D1 masked by 0xFFFFFF is
                // unchanged, giving "#0600D1".
                val color = 0xFFFFFF and 0x0600D1
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            }
        }

        // A null viewFlag, "OFF" or "UNKNOWN" skips this block; any other flag on G2.3 without
        // first309EFlag greys the text again.
        if (getDashBoardFragmentViewModel().viewFlag != null && getDashBoardFragmentViewModel().viewFlag != "OFF" && getDashBoardFragmentViewModel().viewFlag != "UNKNOWN") {
            if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag != true) {
                    vinText.setSpan(
                        activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                            ForegroundColorSpan(
                                it
                            )
                        } ,0,value.length,0)
                    val color = 0xFFFFFF and 0x060066
                    binding?.includedContent?.actionText?.setTextColor(
                        Color.parseColor(
                            java.lang.String.format("#%06X", color)
                        )
                    )
                }
            }
        }

        // Grey out vin details for EV when sconnect is stopped or rejectMode is on for G3
        if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" && getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
            // For an EV on G3, reject mode or a stopped sconnect, each stored as 1, greys the text
            // after the blocks above.
            if (getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || getDashBoardFragmentViewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)
                val color = 0xFFFFFF and 0x060066
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            }
        }
        // The builder holds only vinText, set as SPANNABLE so the spans stay on actionText.
        spannableStringBuilder.append(vinText)
        binding?.includedContent?.actionText?.setText(
            spannableStringBuilder,
            TextView.BufferType.SPANNABLE
        )
    }

}
