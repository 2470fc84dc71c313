/*
 * Reacts to the two buttons of a network error dialog on the planned-trip fragment. The primary
 * action re-enables error dialogs and hides the shimmer only when NetworkChecker reports a
 * connection. The secondary action suppresses further error dialogs and closes the dialog if it is
 * showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import android.content.Context
import android.net.ConnectivityManager

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class PlannedTripNetworkCallback( private val fragment: PlannedTripFragment ) : DialogActionCallback {

    override fun onPrimaryAction() {

        fragment.skipErrorDialog = false

        if( fragment.activity != null ) {

            val networkChecker = NetworkChecker.SingletonProvider.getInstance( fragment.activity )
            var isConnected = false

            if( networkChecker != null ) {

                val context = networkChecker.context
                // The service is only fetched; the connection state comes from NetworkChecker
                val connectivityManager = context.getSystemService( Context.CONNECTIVITY_SERVICE ) as ConnectivityManager

                // A null isConnected result leaves isConnected false, so the shimmer is left as it
                // is.
                if( NetworkChecker.SingletonProvider.getInstance( context )?.isConnected() != null )
                    isConnected = NetworkChecker.SingletonProvider.getInstance( context )?.isConnected()!!
            }

            if( isConnected ) {

                fragment.setShimmerVisible( false )
            }
        }
    }

    override fun onSecondaryAction() {

        // The suppression flag is set even when no dialog is open or showing.
        fragment.skipErrorDialog = true

        if( fragment.dialog != null ) {

            if( fragment.dialog?.isShowing == true ) {

                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }
    }
}
