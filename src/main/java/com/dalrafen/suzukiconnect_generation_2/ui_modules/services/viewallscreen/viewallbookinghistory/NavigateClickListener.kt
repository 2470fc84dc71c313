/*
 * Opens a tapped location in Google Maps, then closes the fragment's permission dialog. The click
 * builds a "loc:latitude,longitude" maps URL from the rounded coordinates and restricts the view
 * intent to the Maps package. It shows a chooser only when the fragment is attached and that
 * intent resolves.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class NavigateClickListener(private val fragment: ViewAllBookingHistoryFragment,
                            private val latitude: Double,
                            private val longitude: Double
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both coordinates pass through Utility.roundTo with 4 before the map link is built.
        val latLng = LatLng(
            Utility.roundTo(latitude, 4),
            Utility.roundTo(longitude, 4)
        )
        try {
            val uri = Uri.parse("http://maps.google.com/maps?q=loc:" + latLng.latitude + "," + latLng.longitude)
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.setPackage("com.google.android.apps.maps")
            if (fragment.activity != null) {
                // If Maps is not installed or the intent does not resolve, nothing opens and no
                // message is shown.
                if (fragment.activity?.packageManager?.resolveActivity(intent, 0) != null) {
                    fragment.startActivity(
                        Intent.createChooser(intent, fragment.activity?.resources?.getString(R.string.navigate_to_car_text))
                    )
                }
            }
        } catch (e: Throwable) {
            // navigation is skipped when the maps app cannot be opened
        }
        // This runs after the try block whether navigation opened, was skipped, or threw, so the
        // dialog is always dismissed and its reference cleared.
        fragment.permissionDialog?.dismiss()
        fragment.permissionDialog = null
    }
}
