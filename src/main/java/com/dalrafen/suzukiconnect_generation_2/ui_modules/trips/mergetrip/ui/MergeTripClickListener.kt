/*
 * Routes clicks on the merge trip screen: actionType 0 closes the discard dialog and clears its
 * reference, and any other value opens the discard dialog with the "Back" argument.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui

import android.view.View

class MergeTripClickListener(
    private val fragment: MergeTripFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
            }
            else -> {
                fragment.showDiscardDialog("Back")
            }
        }
    }
}
