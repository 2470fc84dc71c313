/*
 * Reacts to the two buttons of a connectivity dialog shown by TripPlanningNearbyFragment. The
 * primary action rechecks the network and, when connected, reruns the fragment's resume and
 * trip-planning observation. The secondary action closes the fragment's secondary dialog and
 * pauses the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.content.Context
import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityListener(private val owner: TripPlanningNearbyFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        // The flag is cleared before the network check, and the reload below runs only while it is
        // still false.
        owner.poiSelectionPending = false
        if (owner.activity != null) {
            var isConnected = false
            NetworkChecker.SingletonProvider.getInstance(owner.activity)?.let { checker ->
                val context = checker.context
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // isConnected stays false when no checker instance is available, so a missing
                // checker counts as offline.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    isConnected =
                        NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                }
            }
            if (isConnected) {
                if (!owner.poiSelectionPending) {
                    owner.onResume()
                    owner.observeTripPlanningLiveData()
                }
            }
        }
    }

    override fun onSecondaryAction() {
        if (owner.secondaryDialog?.isShowing == true) {
            owner.secondaryDialog?.dismiss()
            owner.secondaryDialog = null
        }
        owner.onPause()
    }
}
