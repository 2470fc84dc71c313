/*
 * Click handler for ParkingServicesFragment. actionType 0 opens the view-all bookings screen, and
 * any other value opens terms and conditions with true. The view-all path logs an analytics event,
 * resets shared parking state, hides the banner and swaps in ViewAllScreenFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class ServicesClickListener(private val owner: ParkingServicesFragment, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> viewAllButtonClicked()
            else -> acceptTermsClicked()
        }
    }

    private fun acceptTermsClicked() {
        owner.openTermsAndConditions(true)
    }

    private fun viewAllButtonClicked() {
        Analytics.logContractEvent(owner.contractId, "parking_services_view_all_bookings_clicked")
        owner.parkingListSharedViewModel.isVehicleSelected = false
        // Copies the selected tab index into a field read through the ServicesViewModel class, so
        // the value outlives this fragment.
        ServicesViewModel.instanceCount = owner.parkingListSharedViewModel.selectedTabIndex
        owner.binding?.includedBanner?.constraintLayout?.visibility = View.GONE

        // An existing fragment under the same tag is reused; otherwise a new one is created with
        // an empty arguments bundle.
        var fragment: Fragment? =
            owner.activity?.supportFragmentManager?.findFragmentByTag("com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a")
        if (fragment == null) {
            fragment = ViewAllScreenFragment().apply { arguments = Bundle() }
        }
        // With no activity nothing is committed; the back-stack entry lets Back undo the replace.
        owner.activity?.supportFragmentManager?.let {
            it.commit {
                addToBackStack("com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a")
                replace(
                    R.id.fragment_container,
                    fragment,
                    "com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a"
                )
            }
        }
    }
}
