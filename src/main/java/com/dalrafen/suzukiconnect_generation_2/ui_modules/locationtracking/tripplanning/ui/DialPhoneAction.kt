/*
 * Closes the given dialog, then opens the system dialer with the number filled in as a tel: URI.
 * Nothing is launched if the fragment has no context.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri

class DialPhoneAction(private val dialog: Dialog, private val owner: TripPlanningNearbyFragment) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        dialog.dismiss()

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }

        owner.context?.startActivity(intent)
    }
}
