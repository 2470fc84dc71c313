/*
 * Handles a click on a navigation prompt by casting the fragment to the receipt or history type
 * chosen by the kind value, launching Google Maps at the rounded coordinates through a chooser,
 * and then dismissing and clearing that fragment's dialog. Map launch failures are swallowed, so
 * the dialog is closed whether or not a map opened.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt

import android.content.Intent
import android.net.Uri
import android.view.View

import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Opens Google Maps at the given location and closes the fragment's navigation dialog.
 * [kind] 0 is the booking receipt screen, any other value the booking history list.
 */
class NavigateToDestinationListener(
    val fragment: BaseFragment<*, *>,
    val latitude: Double,
    val longitude: Double,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A kind that does not match the fragment's real type makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val receiptFragment = fragment as BookingReceiptFragment
                navigateToDestination(receiptFragment)
                receiptFragment.permissionDialog?.dismiss()
                receiptFragment.permissionDialog = null
            }
            else -> {
                val historyFragment = fragment as AllServicesHistoryFragment
                navigateToDestination(historyFragment)
                historyFragment.permissionDialog?.dismiss()
                historyFragment.permissionDialog = null
            }
        }
    }

    private fun navigateToDestination(target: BaseFragment<*, *>) {
        // Coordinates are rounded to four decimal places
        val location = LatLng(
            Utility.roundTo(latitude, 4),
            Utility.roundTo(longitude, 4)
        )
        try {
            // The doubles are concatenated with their default string form, so a latitude of 12.5
            // and a longitude of 77.25 give q=loc:12.5,77.25.
            val uri = Uri.parse("http://maps.google.com/maps?q=loc:" + location.latitude + "," + location.longitude)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package limits resolution to the Google Maps app, so no other map app is
            // offered in the chooser.
            intent.setPackage("com.google.android.apps.maps")
            if (target.activity != null) {
                val info = target.activity?.packageManager?.resolveActivity(intent, 0)
                // If Maps is not installed or the fragment has no activity, nothing is launched
                // and the click only closes the dialog.
                if (info != null) {
                    val title = target.activity?.resources?.getString(R.string.navigate_to_car_text)
                    target.startActivity(Intent.createChooser(intent, title))
                }
            }
        } catch (e: Throwable) {
            // Failures to open the map are ignored
        }
    }
}
