/*
 * Handles clicks on the gasoline immediate-climate screen, with the action number choosing the
 * branch: 0 opens ClimateControlFragment from the success dialog, 1 closes the hour picker, and
 * any other value toggles the front passenger seat ventilation. The toggle reads the
 * SeatVantilationTriState icon inside separatorFive and writes the opposite value to the view
 * model. It then restyles valueFour and valueTen from both that value and the icon in
 * separatorFour, and updates and refreshes the icon through fragment helpers. The listener keeps
 * no state beyond its fixed action; everything it changes belongs to the fragment or its view
 * model.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import com.dalrafen.suzukiconnect_generation_2.util.Logger
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState

/**
 * action is fixed at construction, so each instance serves only one of the three branches below.
 */
class SeatVentilationClickListener(val fragment: GasolineImmediateClimateFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "Success Dialog --onClick()-- Clicked Positive Button"
                )

                // A new ClimateControlFragment is created on each click, so nothing carries over
                // from an earlier instance.
                val gasolineClimateControlFragment = ClimateControlFragment()
                // These are set on dashboardHost before the transaction is committed; if
                // dashboardHost is null, both assignments are skipped.
                fragment.dashboardHost?.selectedVin = fragment.vehicleModel
                fragment.dashboardHost?.selectedModel = fragment.context?.resources?.getString(R.string.const_five)
                fragment.activity?.supportFragmentManager?.beginTransaction()?.apply {
                    setTransition(
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                    )
                    // The replace in fragment_container is recorded on the back stack as
                    // GasolineClimateControlFragment, so a back press restores this screen.
                    setReorderingAllowed(true)
                    addToBackStack("GasolineClimateControlFragment")
                    replace(R.id.fragment_container, gasolineClimateControlFragment)
                    // commit() only schedules the transaction, so the dialog below is dismissed
                    // before the new fragment is actually shown.
                    commit()
                }
                fragment. errorDialog?.dismiss()
                fragment. errorDialog = null
            }

            1 -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "HourPicker Dialog --onClick()-- Clicked Positive Button"
                )
                fragment.numberPickerDialog?.dismiss()
                fragment.numberPickerDialog = null
            }

            else -> {
                Logger.m(
                    "${fragment.TAG}GasolineImmediateClimate",
                    "onClick: Seat ventilation layout"
                )
                // This is the passenger icon. It is null when the binding has been cleared, and a
                // null icon falls to the else branch, where it does nothing.
                val clickedValue = fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)

                // State 1 turns the value off here. State 0 turns it on in the else branch, and
                // any other state value leaves everything unchanged.
                if (fragment.binding != null && fragment.binding?.separatorFive != null && clickedValue != null && clickedValue.state == 1) {
                    Logger.m(
                        "${fragment.TAG}GasolineImmediateClimate",
                        "onClick: binding separator. clicked state 1 "
                    )
                    fragment.gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 0
                    // The third style flag follows the separatorFour icon (false only when it is
                    // at state 0), and the fourth is false because the passenger value was just
                    // set to 0.
                    if (fragment.binding != null && fragment.binding?.separatorFour != null && fragment.binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation) != null && fragment.binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) {
                        fragment.binding?.let {
                                fragment.applyFontStyles(
                                    it.valueFour, it.valueTen, false, false
                                )
                            }
                    } else {
                        fragment.binding?.let {
                                fragment.applyFontStyles(
                                    it.valueFour, it.valueTen, true, false
                                )
                            }

                    }
                    val seatVantilationImage = fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                    Logger.m(
                        "${fragment.TAG}GasolineImmediateClimate",
                        "onClick: binding separator ManageSeatVentilationF"
                    )
                    // The helper gets the icon and the new value 0, so the icon matches the value
                    // already written to the view model.
                    fragment.updatePassengerSeatVentilation(seatVantilationImage, 0)

                    fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation
                    // The icon is looked up again from the binding rather than reusing the earlier
                    // reference before the views are refreshed.
                    val clickableSeatVantilationImage = fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                    Logger.m(
                        "${fragment.TAG}GasolineImmediateClimate",
                        "onClick: binding separator Manage after Seat Ventilation"
                    )
                    fragment.refreshSeatVentilationViews(clickableSeatVantilationImage)
                } else {
                    Logger.m(
                        "${fragment.TAG}GasolineImmediateClimate",
                        "onClick: status is 0"
                    )
                    // These are the same checks as above, but they require state 0, so a null
                    // binding or any other state ends the click here.
                    if (fragment.binding != null && fragment.binding?.separatorFive != null && fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation) != null && fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) {
                        fragment.gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 1
                        // The third style flag is true only when the separatorFour icon is at
                        // state 1, and the fourth is true because the passenger value is now 1.
                        if (fragment.binding != null && fragment.binding?.separatorFour != null && fragment.binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation) != null && fragment.binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) {
                            fragment.binding?.let {
                                    fragment.applyFontStyles(
                                        it.valueFour, it.valueTen, true, true
                                    )
                                }
                        } else {
                            fragment.binding?.let {
                                    fragment.applyFontStyles(
                                        it.valueFour, it.valueTen, false, true
                                    )
                                }
                        }
                        val seatVantilationImage = fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                        // The icon is updated to 1 to match the value just written to the view
                        // model.
                        fragment.updatePassengerSeatVentilation(seatVantilationImage, 1)

                        fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation
                        val clickableSeatVantilationImage = fragment.binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                        // The refresh runs after the icon update, so the views reflect the new
                        // state.
                        fragment.refreshSeatVentilationViews(clickableSeatVantilationImage)
                    }
                }

            }
        }
    }
}
