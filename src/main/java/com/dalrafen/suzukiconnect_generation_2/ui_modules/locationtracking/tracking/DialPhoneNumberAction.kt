/*
 * Given a phone number, dismisses the dialog and opens the dialer from the fragment's context.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.app.Dialog
import android.content.Intent
import android.net.Uri

 class DialPhoneNumberAction(private val dialog: Dialog,private val fragment: VehicleTrackingFragment) :
            (String) -> Unit {

            override fun invoke(phoneNumber: String) {
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // The tel: scheme with ACTION_DIAL fills in the number without placing the
                    // call.
                    data = Uri.parse("tel:$phoneNumber")
                }
                fragment.context!!.startActivity(intent)
            }
        }
