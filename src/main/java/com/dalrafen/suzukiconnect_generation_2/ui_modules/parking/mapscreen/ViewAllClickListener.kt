/*
 * Handles two buttons on the parking map by index. Index 0 logs an analytics event and replaces
 * the fragment container with the view-all screen, reusing an instance found under a fixed tag.
 * Any other index marks the fragment as exiting, clears the saved footer scroll position and runs
 * its back handling.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class ViewAllClickListener(
val fragment: ParkingMapFragment,
val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
           0 -> {
               Log.e("caling_type", "goToViewAllParkingScreen")
               val analyticsMap: MutableMap<String, String> = LinkedHashMap()
               // The contract id goes into the event only when this preference read returns
               // non-null.
               val contractId = fragment.preferenceManager.getString("contract_id", "0")
               contractId?.let { analyticsMap.put("contract_id", it) }
               Analytics.logEvent(
                   "parking_map_your_list_clicked",
                   analyticsMap
               )
               var VA: Fragment? = fragment.activity?.supportFragmentManager
                   ?.findFragmentByTag("com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a")

               // When no fragment exists under the tag, a new one is built with an empty arguments
               // bundle.
               if (VA == null) {
                   val bundle = Bundle()
                   VA = ViewAllScreenFragment().apply { arguments = bundle }
               }

               ServicesViewModel.instanceCount = 0
               fragment.activity?.supportFragmentManager?.let {
                   it.beginTransaction().apply {
                       // One tag string serves as the back-stack name, the replace tag and the
                       // lookup key, so the next click finds this instance and popping the back
                       // stack returns to the map.
                       addToBackStack("com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a")
                       replace(
                           R.id.fragment_container,
                           VA,
                           "com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.a"
                       )
                       commit()
                   }
               }
           }
           else -> {
               fragment.exitRequested = true
               // Clearing the position keeps VehicleDataHandler from scrolling the footer list to
               // an old vehicle next time.
               fragment.parkingListSharedViewModel.selectedVehiclePosition = null
               fragment.handleBackPress()
           }
        }

    }
}
