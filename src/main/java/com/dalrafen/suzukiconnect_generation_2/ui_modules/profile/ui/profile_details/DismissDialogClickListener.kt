/*
 * Closes the owning fragment's error dialog when a view is clicked, then clears the fragment's
 * reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.view.View

class DismissDialogClickListener(
    private val fragment: ProfileDetailsFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any type value, 0 or otherwise, takes the same dismiss-and-clear path.
        when (type) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }

}
