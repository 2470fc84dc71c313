/*
 * Responds to a view gaining focus by revealing more UI, with the integer action choosing the
 * screen. Action 0 works on the vehicle tracking screen: if the header list is hidden, it shows
 * the bottom panel, swaps its arrows, updates the view model's bottom sheet state and shows the
 * guidance list. Any other action works on the parking map screen and shows the filter section if
 * the parking list is hidden. Losing focus does nothing in either branch.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.CoordinatorBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment

class FocusChangeListener(
    private val binding: ViewDataBinding,
    private val host: BaseFragment<*, *>,
    private val action: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {

                // Action 0 requires a CoordinatorBinding and a VehicleTrackingFragment;
                // other types throw ClassCastException here.
                val coordinatorBinding = binding as CoordinatorBinding
                val vtFragment = host as VehicleTrackingFragment

                val contentBinding = coordinatorBinding.includedContent

                // Runs only when focus arrives and the header list is not visible; a visible list
                // leaves the panel untouched.
                if (hasFocus &&
                    contentBinding.includedHd.recyclerView.visibility != View.VISIBLE
                ) {

                    val bottomView = contentBinding.bottomView
                    bottomView.visibility = View.VISIBLE

                    // Hides the up arrow and shows the down arrow; an id missing from the layout
                    // returns null and that step is skipped.
                    bottomView.findViewById<ImageView?>(R.id.arrowPoiUp)?.visibility = View.GONE

                    bottomView.findViewById<ImageView?>(R.id.arrowPoiDown)?.visibility = View.VISIBLE

                    vtFragment.vehicleTrackingViewModel.updateBottomSheetState(4)

                    val guidanceAdapter = vtFragment.guidanceAdapter
                    // A null guidance adapter skips the refresh, but the guidance list is still
                    // made visible.
                    guidanceAdapter?.notifyDataSetChanged()

                    bottomView.findViewById<RecyclerView?>(R.id.recyclerPoiGuidance)?.visibility = View.VISIBLE
                }
            }

            else -> {

                val parkingBinding = binding as ParkingMapScreenBinding
                val parkingFragment = host as ParkingMapFragment

                if (hasFocus) {
                    val listView = parkingBinding.parkingListBinding.recyclerView

                    // Example: focus arrives while the parking list is already visible, so neither
                    // the refreshing flag nor the filter section changes.
                    if (listView.visibility != View.VISIBLE) {
                        val sharedVM = parkingFragment.parkingListSharedViewModel
                        sharedVM.isRefreshing = false
                        parkingFragment.setFilterSectionVisibility(View.VISIBLE, true)
                    }
                }
            }
        }
    }
}
