/*
 * Applies vehicle data to the parking map's footer and toolbar vehicle pickers. With data present,
 * it hands the footer layout to the dashboard's swap view and loads the sorted vehicle list for
 * the stored contract id. It then picks the selected vehicle, sets the toolbar label and arrow,
 * and binds separate horizontal adapters to the footer and toolbar lists. The selection is written
 * back to the shared parking view model, where later runs read it first. Null data only hides the
 * footer list.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class VehicleDataHandler(val fragment: ParkingMapFragment) : (SettingVehicleData?) -> Unit {
    override fun invoke(vehicleData: SettingVehicleData?) {
        // Setup Vehicle data

        Log.d(
            ParkingMapFragment.TAG,
            "setupVehicleData : vehicleData : " + vehicleData?.primary_vehicle_list?.size + ", " + vehicleData?.secondary_vehicle_list?.size
        )

        if (null != vehicleData) {
            fragment.binding?.footerBinding?.constraintLayout?.visibility = View.GONE

            fragment.binding?.footerBinding?.constraintLayout?.let {
                fragment.dashBoardActivity.setVehicleSwapView(
                    it,
                    fragment.getString(R.string.parking_title)
                )
            }

            // The contract_id preference defaults to "0" and is parsed as a BigInteger, which
            // throws NumberFormatException if the stored text is not a whole number.
            val vehicleList =
                fragment.viewModel.getSortedVehicleList(
                    fragment.preferenceManager.getStringPref(
                        "contract_id",
                        "0"
                    ).let { BigInteger(it) }
                )
            // Selection and adapter setup run only for a non-empty list. An empty or null list
            // skips straight to being published below.
            if (!vehicleList.isNullOrEmpty()) {
                // The shared primaryVehicle wins whenever it is set. Otherwise an existing
                // selection is kept, and only with no selection at all does vehicleList[0] become
                // selected.
                if (fragment.viewModel.selectedVehicle == null) {
                    if (fragment.parkingListSharedViewModel.primaryVehicle != null) {
                        fragment.viewModel.selectedVehicle =
                            fragment.parkingListSharedViewModel.primaryVehicle
                    } else {
                        fragment.viewModel.selectedVehicle = vehicleList[0]
                    }
                } else {
                    if (fragment.parkingListSharedViewModel.primaryVehicle != null) {
                        fragment.viewModel.selectedVehicle =
                            fragment.parkingListSharedViewModel.primaryVehicle
                    }
                }

                // Passes the vehicle count and a label built from the brandcode_and_vrn format
                // with the selected vehicle's brandCode and VRN.
                fragment.dashBoardActivity.onAlertSelected(
                    vehicleList.size,
                    String.format(
                        fragment.activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                        fragment.viewModel.selectedVehicle?.brandCode,
                        fragment.viewModel.selectedVehicle?.VRN
                    )
                )
                if (fragment.activity != null) {
                    if (DashBoardActivity.binding2 != null && DashBoardActivity.binding2?.includedBinding != null && DashBoardActivity.binding2?.includedBinding?.contentView != null) {
                        val view = DashBoardActivity.binding2?.includedBinding?.contentView
                        // This condition governs only the if/else below it. The down arrow shows
                        // only for two or more vehicles; otherwise it is made INVISIBLE, so it
                        // still keeps its space in the layout.
                        if (fragment.viewModel.vehicleDataLiveData != null)
                            if (vehicleList.size > 1) {
                                view?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
                                    View.VISIBLE
                            } else {
                                view?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
                                    View.INVISIBLE
                            }
                        // With no vehicle data LiveData, the arrow and number are hidden, and
                        // layoutVehicleNo gets layout params from
                        // Utility.vehicleNumberLayoutParams built against the screen title.
                        if (fragment.viewModel.vehicleDataLiveData != null)
                            view?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.VISIBLE
                        else {
                            view?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
                                View.INVISIBLE
                            view?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.layoutParams =
                                fragment.activity?.let {
                                    Utility.vehicleNumberLayoutParams(
                                        it,
                                        4,
                                        view?.findViewById<TextView>(R.id.screen_title)
                                    )
                                }
                        }
                    }

                    // Each run builds a fresh footer adapter that replaces the fragment's previous
                    // one.
                    fragment.footerVehicleAdapter = VehicleListAdapter(fragment.activity, fragment, 0)
                    val selectedVehicle = fragment.viewModel.selectedVehicle
                    if (selectedVehicle != null) {
                        fragment.footerVehicleAdapter?.setSelectedVehicleData(
                            selectedVehicle,
                            0
                        )
                        // Storing the selection as primaryVehicle makes later runs pick the same
                        // vehicle through the branch above.
                        fragment.parkingListSharedViewModel.primaryVehicle = selectedVehicle
                    }

                    val layoutManager =
                        LinearLayoutManager(fragment.activity)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL

                    fragment.binding?.footerBinding?.recyclerView?.visibility = View.VISIBLE
                    fragment.binding?.footerBinding?.recyclerView?.layoutManager = layoutManager
                    fragment.footerVehicleAdapter?.vehicleList = vehicleList
                    fragment.binding?.footerBinding?.recyclerView?.adapter =
                        fragment.footerVehicleAdapter


                    // The footer list scrolls back to the vehicle picked last.
                    fragment.parkingListSharedViewModel.selectedVehiclePosition?.let {
                        // When the position is null, as ViewAllClickListener's exit path leaves
                        // it, no scroll happens.
                        fragment.binding?.footerBinding?.recyclerView?.scrollToPosition(
                            it
                        )
                    }


                    // for tool bar

                    val toolBarAdapter = VehicleListAdapter(fragment.activity, fragment, 1)
                    // The toolbar gets its own adapter over the same list, and it passes 1
                    // wherever the footer adapter passes 0.
                    val toolBarSelectedVehicle = fragment.viewModel.selectedVehicle
                    if (toolBarSelectedVehicle != null) {
                        toolBarAdapter.setSelectedVehicleData(toolBarSelectedVehicle, 1)
                    }

                    val layoutManagerToolBar =
                        LinearLayoutManager(fragment.activity)
                    layoutManagerToolBar.orientation = LinearLayoutManager.HORIZONTAL

                    fragment.binding?.toolbarBinding?.recyclerView?.layoutManager =
                        layoutManagerToolBar
                    toolBarAdapter.vehicleList = vehicleList

                    fragment.binding?.toolbarBinding?.recyclerView?.adapter = toolBarAdapter
                }
            }

            // Runs for every non-null vehicleData, even when the sorted list is empty or null.
            fragment.parkingListSharedViewModel.vehicleListLiveData.value = vehicleList
        } else {
            // Only the footer list is hidden; the footer layout, toolbar and shared list keep
            // their last state.
            fragment.binding?.footerBinding?.recyclerView?.visibility = View.GONE
        }
    }
}
