/*
 * Click handler whose integer action chooses the trip overview dialog to close: 0 hands off to the
 * fragment's onDialogAcknowledged, 1 closes the rename dialog, 2 closes the merge dialog and
 * starts a profile image delete, and any other value closes the delete dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.DeleteTripProfileImageCoroutine

class DialogDismissClickListener(private val fragment: TripOverviewFragment,
                                 private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> fragment.onDialogAcknowledged()
            1 -> {
                fragment.renameDialog?.dismiss()
                // Setting the field to null after dismiss drops the fragment's reference to the
                // closed dialog.
                fragment.renameDialog = null

            }
            2 -> {
                fragment.mergeDialog?.dismiss()
                fragment.mergeDialog = null
                fragment.getTripOverviewViewModel().apply{
                    currentUploadJob?.cancel()
                }
                // Only a tripType equal to "MERGED TRIP" gives 1; any other value gives 0.
                val tripType = if((fragment.getTripOverviewViewModel()).tripType == "MERGED TRIP") 1 else 0
                fragment.getTripOverviewViewModel().run {
                    viewModelScope.launch {
                        // The coroutine receives the view model and the 1 or 0 flag computed
                        // above.
                        DeleteTripProfileImageCoroutine(this@run,tripType).invoke()
                    }


                }


            }
            else -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
            }
        }
    }

}
