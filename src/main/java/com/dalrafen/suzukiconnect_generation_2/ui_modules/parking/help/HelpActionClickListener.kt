/*
 * Handles help-screen clicks for the given fragment. Action 0 asks the view model for contact-us
 * details, but only when the fragment has an activity and the network checker reports a
 * connection. Any other action toggles the email field's edit mode.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class HelpActionClickListener(
    private val fragment: ParkingHelpFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> if (fragment.activity != null &&
                NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() != null &&
                (NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected()!!)
            ) {
                fragment.helpAndSupportViewModel.getContactUsDetails()
            }

            else -> if (!fragment.emailEditing) {
                fragment.setEmailEditMode(true)
            } else {
                //show text mail id if edittext is empty
                fragment.setEmailEditMode(false)
                // On leaving edit mode, an empty field is refilled with the fragment's stored
                // email id.
                if (fragment.binding?.passwordEdit?.text.toString().isEmpty()) {
                    fragment.binding?.passwordEdit?.setText(fragment.emailId)
                }
            }
        }
    }
}
