/*
 * Handles clicks in the profile details dialogs: type 0 opens a subscription web page in another
 * app and closes the confirm dialog, and any other type closes the error dialog and clears its
 * reference.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.content.Intent
import android.net.Uri
import android.view.View

class SubscribeDialogClickListener(
    private val fragment: ProfileDetailsFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // If no installed app can handle this view intent, startActivity throws and the
                // dismiss below is never reached.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://www.vendor.example/" +
                                    "corporate/technology/connected-car/subscribe"
                        )
                    )
                )
                // Unlike the other branch, the confirm dialog reference stays set after
                // dismissing.
                fragment.confirmDialog?.dismiss()
            }

            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
