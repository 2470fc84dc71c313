/*
 * Treats a cancel from the search manager and a cancel from a dialog the same way: it dismisses
 * the fragment's thank-you dialog if there is one, then pops the activity's fragment back stack.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating

import android.app.SearchManager
import android.content.DialogInterface

class RatingCancelListener(val fragment: ParkingRatingFragment):SearchManager.OnCancelListener,DialogInterface.OnCancelListener {

    override fun onCancel() {
        fragment.thankYouDialog?.dismiss()
        fragment.activity?.supportFragmentManager?.popBackStack()

    }

    override fun onCancel(dialog: DialogInterface?) {
        fragment.thankYouDialog?.dismiss()
        fragment.activity?.supportFragmentManager?.popBackStack()
    }

}
