/*
 * Handles a click by running one of five actions, chosen by the actionIndex fixed at construction.
 * Index 0 closes the confirm dialog and swaps in a ClimateControlFragment, and 1 closes the timer
 * dialog. Index 2 closes the confirm dialog, clears the pending flag and refetches remote AC data
 * when NetworkChecker reports a connection. Index 3 flips the seat control under dividerSeven
 * between 1 and 0, and any other index opens an info popup beside the clicked view. The listener
 * keeps no state of its own, so each click acts on whatever dialogs, binding and view models the
 * given ImmediateAcFragment holds at that moment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Each control needs its own instance because actionIndex never changes, and every index outside 0
 * to 3 falls through to the info popup.
 */
class ImmediateAcActionClickListener(val fragment: ImmediateAcFragment, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> {
                // Dismissing and then nulling the reference lets the fragment tell that no confirm
                // dialog is open, and a later click finds null and skips the dismiss.
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
                val bundle = Bundle()
                // The new fragment gets an empty Bundle, so it starts with no arguments.
                val climateControl1Fragment = ClimateControlFragment()
                climateControl1Fragment.arguments = bundle
                // The dashboard view model's selectedModel is written before the transaction is
                // committed; if the context is null it is set to null, and if the view model is
                // null nothing is written.
                fragment.dashboardViewModel?.selectedModel = fragment.context?.resources?.getString(R.string.const_five)
                // Nothing is navigated while the fragment is detached, since activity is then
                // null.
                fragment.activity?.supportFragmentManager?.apply {
                    beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        setReorderingAllowed(true)
                        // The back stack entry lets Back pop the climate screen and return here,
                        // and allowing reordering lets the FragmentManager optimise the operations
                        // together.
                        addToBackStack("ClimateControlGenThreeFragment")
                        replace(R.id.fragment_container, climateControl1Fragment)
                        // replace removes whatever fragment sits in fragment_container, and commit
                        // schedules the change rather than running it at once.
                        commit()
                    }
                }
            }
            1 -> {
                // This only closes the timer dialog, whereas the dialog listener's index 1 also
                // writes the chosen time into the title.
                fragment.timerDialog?.dismiss()
                fragment.timerDialog = null
            }
            2 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
                // The pending flag is cleared whether or not the refetch below runs.
                fragment.isRequestPending = false
                if (fragment.activity != null) {
                    // The timer is only reset while the network is reachable
                    var isConnected = false
                    // When getInstance returns null, isConnected stays false and no fetch is made.
                    val checker = NetworkChecker.SingletonProvider.getInstance(context = fragment.activity!!)
                    if (checker != null) {
                        val checkerContext = checker.context
                        val connectivityManager = checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // A null result from isConnected() is treated the same as false.
                        if (NetworkChecker.SingletonProvider.getInstance(context = checkerContext)?.isConnected() != null) {
                            isConnected = NetworkChecker.SingletonProvider.getInstance(context = checkerContext)?.isConnected()!!
                        }
                    }
                    if (isConnected) {
                        fragment.viewModel.fetchRemoteAcForGasoline()
                    }
                }
            }
            3 -> {
                // Toggles the passenger seat ventilation between on (1) and off (0)
                val currentState = fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state
                // A null binding or a missing view gives null here, and then neither branch runs;
                // the same holds for any state other than 1 or 0.
                when (currentState) {
                    1 -> {
                        // The view model value is written first, and then the labels and the
                        // control are made to match it.
                        fragment.viewModel.frontPassengerSeatVentilation = 0
                        // The third label argument reflects the dividerSix control and the fourth
                        // reflects this seat's new state; turning this seat off while dividerSix
                        // is 0 passes false, false, and any other dividerSix state passes true.
                        if (fragment.binding?.dividerSix?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) {
                            fragment.binding?.let { binding ->
                                fragment.updateSeatLabels(binding.labelFour, binding.labelEleven, false, false)
                            }
                        } else {
                            fragment.binding?.let { binding ->
                                fragment.updateSeatLabels(binding.labelFour, binding.labelEleven, true, false)
                            }
                        }
                        fragment.setSeatVentilation(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                        // The checkbox display is refreshed only when remote AC is not active or
                        // the passenger side is active.
                        if (!fragment.isRemoteAcActive()) {
                            val state = fragment.viewModel.getGasolineClimateDetails()?.frontPassengerSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        } else if (fragment.isPassengerSideActive()) {
                            val state = fragment.viewModel.getGasolineClimateDetails()?.frontPassengerSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        }
                    }
                    0 -> {
                        // This mirrors the branch above for switching on, so 0 becomes 1 in the
                        // view model and in the control.
                        fragment.viewModel.frontPassengerSeatVentilation = 1
                        // Here only a dividerSix state of exactly 1 counts as on: dividerSix at 1
                        // passes true, true, and any other value passes false, true.
                        if (fragment.binding?.dividerSix?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) {
                            fragment.binding?.let { binding ->
                                fragment.updateSeatLabels(binding.labelFour, binding.labelEleven, true, true)
                            }
                        } else {
                            fragment.binding?.let { binding ->
                                fragment.updateSeatLabels(binding.labelFour, binding.labelEleven, false, true)
                            }
                        }
                        fragment.setSeatVentilation(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                        if (!fragment.isRemoteAcActive()) {
                            val state = fragment.viewModel.getGasolineClimateDetails()?.frontPassengerSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        } else if (fragment.isPassengerSideActive()) {
                            val state = fragment.viewModel.getGasolineClimateDetails()?.frontPassengerSeatVentilation
                            fragment.updateCheckboxDisplay(fragment.binding?.dividerSeven?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation))
                        }
                    }
                }
            }
            else -> {
                // A new popup is built on every click and no reference to it is kept.
                val infoWindow: View
                val activity: Activity? = fragment.activity
                // Fragment.getString needs an attached fragment, so this branch relies on the
                // fragment being attached when clicked.
                val infoMessage: String? = fragment.getString(R.string.preferenceSettingInfoMsg)
                val layoutInflater: LayoutInflater? = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is inflated with no parent, so its root layout params are not
                // applied, and the PopupWindow sets the size instead.
                infoWindow = layoutInflater!!.inflate(R.layout.immidiate_ac_preference_settings_info_popup, null, false)
                val infoMessageTv: TextView = infoWindow.findViewById(R.id.info_msg_tv)
                if (infoMessage != null) {
                    infoMessageTv.text = infoMessage
                }
                val display = activity?.windowManager?.defaultDisplay
                val size = Point()
                display!!.getSize(size)
                val dialog = activity?.let {
                    // The box is a fixed 250 by 145 dp, converted to pixels for this activity,
                    // whatever the length of the message.
                    PopupWindow(
                        /* contentView = */ infoWindow,
                        /* width = */ Utility.dpToPx(250f, it),
                        /* height = */ Utility.dpToPx(145f, it),
                        /* focusable = */ true
                    )
                }
                // Together, the background drawable and the outside-touchable flag let a touch
                // outside the popup close it.
                dialog?.setBackgroundDrawable(activity?.let { ContextCompat.getDrawable(it, R.drawable.preference_information_pop_up) })
                dialog?.isFocusable = true
                dialog?.isOutsideTouchable = true
                // The popup is anchored below the clicked view, offset 155 px across and 20 px
                // down, with its end edge aligned to the anchor's end edge.
                dialog?.showAsDropDown(view, 155, 20, Gravity.END)
            }
        }
    }
}
